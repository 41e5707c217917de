/*
 * Binds each reply to a homework into one row. The row shows a pass or fail stamp chosen by
 * status, the reply text, a 3-column picture grid that opens a picture viewer on tap, and a list
 * of star ratings drawn by HomeWorksDetailStarAdapter. Both nested lists get a new adapter on
 * every bind, so recycled rows always show the current reply's pictures and stars.
 * HomeWorksDetailNewAdapter creates it with its activity as the context.
 */
package com.pelnetra.app.ball.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.HomeworksDetailEntity;
import com.pelnetra.app.ball.entity.PictureInfo;
import com.pelnetra.app.ball.module.homeworks.PictureShowActivity;

import java.util.List;

/**
 * 查看评分适配器
 */
public class HomeWorksDetailAdapter extends BaseQuickAdapter<HomeworksDetailEntity.ReplyBean, BaseViewHolder> {

    /**
     * Used for the nested layout managers and to start the picture viewer from a tapped picture.
     */
    public final Context context;

    public HomeWorksDetailAdapter(@Nullable List<HomeworksDetailEntity.ReplyBean> data, Context context) {
        super(R.layout.item_homeworks_detail, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeworksDetailEntity.ReplyBean item) {
        ImageView ivStatusView = helper.getView(R.id.iv_status);
        // Status 1 shows the fail stamp and status 2 the pass stamp. Any other status hides the
        // stamp.
        if (item.getStatus() == 1) {//不合格
            ivStatusView.setVisibility(View.VISIBLE);
            ivStatusView.setImageResource(R.drawable.no_pass_transcript);
        } else if (item.getStatus() == 2) {//合格
            ivStatusView.setVisibility(View.VISIBLE);
            ivStatusView.setImageResource(R.drawable.pass_transcript);
        } else {
            ivStatusView.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_list);
        RecyclerView rvListPicture = helper.getView(R.id.rv_list_picture);

        List<String> listPicture = item.getImageUrls();
        List<HomeworksDetailEntity.ReplyBean.StarsBean> list = item.getStars();
        boolean hasPicture = listPicture != null && listPicture.size() > 0;
        boolean hasStar = list != null && list.size() > 0;

        // The text view is always shown for status 1 or 2. For any other status, including 3, it
        // shows only when there is content, a picture or a star. Example: status 0 with empty
        // content, no pictures and no stars hides it.
        if (item.getStatus() == 3 && (!TextUtils.isEmpty(item.getContent()) || hasPicture || hasStar)) {//状态为3时，有内容、图片或评分也要显示
            helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_content, item.getContent());
        } else if (item.getStatus() == 1 || item.getStatus() == 2) {//未合格和已合格
            helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_content, item.getContent());
        } else if (!TextUtils.isEmpty(item.getContent()) || hasPicture || hasStar) {//有内容、图片或评分
            helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_content, item.getContent());
        } else {//啥都没有
            helper.getView(R.id.tv_content).setVisibility(View.GONE);
        }

        //处理图片
        if (listPicture != null && listPicture.size() > 0) {
            rvListPicture.setVisibility(View.VISIBLE);
            // A new grid manager is set on every bind, but the spacing decoration (3 columns,
            // spacing 10, no outer edge) is added only when none exists, so recycled views don't
            // stack it.
            rvListPicture.setLayoutManager(new GridLayoutManager(context, 3));
            if (rvListPicture.getItemDecorationCount() == 0)
                rvListPicture.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
            final HomeWorksDetailPictureAdapter recyclerViewAdapter = new HomeWorksDetailPictureAdapter(listPicture);
            rvListPicture.setAdapter(recyclerViewAdapter);
            // The viewer gets the whole picture list and the tapped index, so tapping the second
            // picture passes position 1.
            recyclerViewAdapter.setOnItemClickListener((adapter, view, position) -> {
                //图片浏览
                List pictures = adapter.getData();
                PictureInfo pictureInfo = new PictureInfo();
                pictureInfo.setPictureList(pictures);
                pictureInfo.setSelectPosition(position);
                PictureShowActivity.start(context, pictureInfo);
            });

        } else {
            rvListPicture.setVisibility(View.GONE);
        }
        //处理评分
        if (list != null && list.size() > 0) {
            // Ratings are shown as a vertical list with one row per star entry.
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(new HomeWorksDetailStarAdapter(list));
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }
}
