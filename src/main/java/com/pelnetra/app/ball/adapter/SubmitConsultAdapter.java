/*
 * Multi-type adapter for a consult submission, with an audio section (type 1), a video section
 * (type 2) and a pictures section (type 3). Each item is a CommonListMultiEntity whose list holds
 * audio entries, video paths or picture paths. Only the first audio and the first video are shown.
 * Pictures fill a nested three-column grid backed by ConsultPictureAdapter. Picture deletes go
 * through OnItemDeleteListener, and the nested grid refreshes right after the listener returns.
 */
package com.pelnetra.app.ball.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.AudioEntity;
import com.pelnetra.app.ball.entity.CommonListMultiEntity;

import app.util.DisplayUtils;
import app.util2.MediaThumbnails;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SubmitConsultAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Null until setOnItemDeleteListener is called, and picture delete taps are ignored while it
     * is null.
     */
    public OnItemDeleteListener deleteListener;
    public final Activity activity;
    public SubmitConsultAdapter(@Nullable List<MultiItemEntity> data, Activity activity) {
        // Every item must be a CommonListMultiEntity whose item type is 1, 2 or 3. convert casts
        // to that class and switches on the type.
        super(data);
        this.activity = activity;
        // 1: audio, 2: video, 3: pictures
        addItemType(1, R.layout.submit_consult_audio);
        addItemType(2, R.layout.submit_consult_video);
        addItemType(3, R.layout.submit_consult_picture);
        // The video close, audio play, audio delete and video thumbnail views are child-click
        // targets handled by the owning screen.
        addChildClickViewIds(R.id.iv_video_close,R.id.iv_audio_play,R.id.iv_delete_audio,R.id.iv_video);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 1:
                // The element type of getDataList is set by the item type: AudioEntity here, and
                // String paths for video and pictures.
                List<AudioEntity> audios = ((CommonListMultiEntity) item).getDataList();
                if (audios != null && audios.size() > 0) {
                    holder.getView(R.id.ll_audio).setVisibility(View.VISIBLE);
                    AudioEntity audio = audios.get(0);
                    // Only the length of the first audio entry is shown, and any further entries
                    // are not displayed.
                    holder.setText(R.id.tv_audio_length,audio.getLength());
                } else {
                    holder.getView(R.id.ll_audio).setVisibility(View.GONE);
                }
                break;
            case 2:
                List<String> videoList = ((CommonListMultiEntity) item).getDataList();
                if (videoList != null && videoList.size() > 0) {
                    holder.getView(R.id.fl_video).setVisibility(View.VISIBLE);
                    // A frame is taken from the first video path during binding. If none is
                    // returned, iv_video keeps whatever image it had before.
                    Bitmap bitmap = MediaThumbnails.frameFromPath(videoList.get(0));
                    if (bitmap != null) {
                        holder.setImageBitmap(R.id.iv_video, bitmap);
                    }
                } else {
                    holder.getView(R.id.fl_video).setVisibility(View.GONE);
                }
                break;
            case 3:
                List<String> pictures = ((CommonListMultiEntity) item).getDataList();
                RecyclerView rvPictures = holder.getView(R.id.rv_list);

                if (pictures != null && pictures.size() > 0) {
                    rvPictures.setVisibility(View.VISIBLE);
                    // A new adapter and layout manager are attached on each bind. The spacing
                    // decoration is added only once, because decorations pile up on a reused
                    // RecyclerView and each extra one adds another 8dp.
                    ConsultPictureAdapter adapter = new ConsultPictureAdapter(pictures);
                    rvPictures.setAdapter(adapter);
                    rvPictures.setLayoutManager(new GridLayoutManager(activity, 3));
                    if (rvPictures.getItemDecorationCount() == 0) {
                        rvPictures.addItemDecoration(new GridSpacingItemDecoration(3,
                                DisplayUtils.dpToPx(activity, 8), false));
                    }
                    // The position is an index into the pictures list of the nested adapter, not
                    // into this adapter.
                    adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                        if (view.getId() == R.id.iv_delete && deleteListener != null) {
                            deleteListener.onItemDelete(position);
                            // The grid redraws in full after the listener, so any removal the
                            // listener makes from the shared pictures list appears at once.
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    rvPictures.setVisibility(View.GONE);
                }
                break;
        }
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    /**
     * Replaces any earlier listener. Passing null stops deletes from being forwarded.
     */
    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }
}
