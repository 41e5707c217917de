/*
 * Builds a two-level list by mapping each node's class to a view type, and that type picks one of
 * the two providers registered in the constructor. The providers are kept in fields, and the
 * getters return those same registered instances.
 */
package com.pelnetra.app.ball.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.pelnetra.app.ball.entity.CacheListEntity;

import app.adapter.provider.CacheLessonProvider;
import app.adapter.provider.CachePlanProvider;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Two-level tree of cacheable course plans and their lessons.
 */
public class CacheListAdapter extends BaseNodeAdapter {

    /**
     * Created once in the constructor and returned by getCoursePlanProvider, so callers reach the
     * instance that actually draws plan rows.
     */
    public CachePlanProvider coursePlanProvider;
    public CacheLessonProvider lessonProvider;

    public CacheListAdapter() {
        coursePlanProvider = new CachePlanProvider();
        lessonProvider = new CacheLessonProvider();
        // Plan rows span the full width of a grid layout, while lesson rows take the default span.
        addFullSpanNodeProvider(coursePlanProvider);
        addNodeProvider(lessonProvider);
    }

    public CachePlanProvider getCoursePlanProvider() {
        return coursePlanProvider;
    }

    public CacheLessonProvider getLessonProvider() {
        return lessonProvider;
    }

    /**
     * Plans give type 0 and lessons type 1, the view types of their providers. Other nodes give -1.
     */
    @Override
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof CacheListEntity.CoursePlansBean) {
            return 0;
        } else if (node instanceof CacheListEntity.CoursePlansBean.LessonsBean) {
            // Lesson beans are nested in the plan bean class, and this separate type sends them to
            // lessonProvider.
            return 1;
        }
        return -1;
    }
}
