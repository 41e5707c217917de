package com.pelnetra.app.ball.entity;

import java.util.List;

/**
 * The shop categories of the Find tab (GET pay/items/categories), one tab each.
 */
public class FindCourseEntity {
    public List<CategoriesBean> categories;

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public static class CategoriesBean {
        public String id;
        public String name;
        /**
         * A ranking category marks its first items with medals.
         */
        public boolean showRank;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isShowRank() {
            return showRank;
        }
    }
}
