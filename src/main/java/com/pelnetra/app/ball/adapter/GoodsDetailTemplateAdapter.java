/*
 * Binds a goods detail list that mixes three row kinds. Type 1 shows the first of imageUrls scaled
 * to screen width. Type 2 shows a flipper of rolling team messages, plus validity and buyer-count
 * text with stacked avatars from urlSets. Type 3 shows one picture per MultiPictureUrlEntity,
 * downsampled and scaled to screen width. The constructor registers a layout for each type,
 * convert switches on the holder's view type, and share clicks inside the flipper pages go to
 * shareClickListener, which may stay null.
 */
package com.pelnetra.app.ball.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.MultiPictureUrlEntity;
import com.pelnetra.app.ball.entity.RollingEntity;
import com.pelnetra.app.ball.widget.PileAvertView;

import com.bumptech.glide.request.target.CustomTarget;
import app.util.DisplayUtils;
import app.util2.RollingFeed;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @Description 商品详情模板item
 *
 */
public class GoodsDetailTemplateAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Used for Glide requests, inflating flipper pages and reading the screen width.
     */
    public Context context;
    /**
     * Only the first URL is used, by type-1 rows; an empty list leaves that row's picture
     * unloaded.
     */
    public List<String> imageUrls;
    /**
     * Avatar URLs for the type-2 row; while this is empty, the validity, buyer-count and avatar
     * views are not filled.
     */
    public List<String> urlSets;

    /**
     * Shown as the buyer count and also used as the upper bound for how many avatars are stacked.
     */
    public int buyNumber;
    /**
     * Zero is shown as permanent viewing; any other value is shown as a number of days.
     */
    public int validDays;
    public ShareClickListener shareClickListener;

    /**
     * Stores both values and rebinds every row through notifyDataSetChanged, because the type-2
     * row reads them only while binding.
     */
    public void updateBuyInfo(int buyNumber, int validDays) {
        this.buyNumber = buyNumber;
        this.validDays = validDays;
        notifyDataSetChanged();
    }

    /**
     * Entries in data must report item type 1, 2 or 3 to get a layout, and type-3 entries must be
     * MultiPictureUrlEntity instances because convert casts them.
     */
    public GoodsDetailTemplateAdapter(@Nullable List<MultiItemEntity> data, Context context, List<String> imageUrls, List<String> avertUrls, int buyNumber, int validDays) {
        super(data);
        this.context = context;
        this.imageUrls = imageUrls;
        this.urlSets = avertUrls;
        this.buyNumber = buyNumber;
        this.validDays = validDays;
        addItemType(1, R.layout.goods_detail_item_template_one);
        addItemType(2, R.layout.goods_detail_item_template_two);
        addItemType(3, R.layout.goods_detail_item_picture);
    }


    /**
     * Dispatches on the holder's view type; any other type binds nothing.
     */
    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                if (item.getItemType() == 1 && imageUrls.size() > 0) {
                    helper.getView(R.id.view_divider).setVisibility(View.VISIBLE);
                    String url = imageUrls.get(0);
                    ImageView imageView = helper.getView(R.id.iv_picture);
                    // Loads the full-size bitmap into a custom target rather than into the view,
                    // so its dimensions are known before the view is sized.
                    Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .into(new CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                    int width = resource.getWidth();
                                    int height = resource.getHeight();

                                    // Keeps the bitmap's aspect ratio at screen width; for
                                    // example, a 750x1500 image on a 1080-pixel-wide screen gets
                                    // height 1080*1500/750 = 2160.
                                    int dstHeight = DisplayUtils.getScreenWidth(context) * height / width;
                                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                    layoutParams.height = dstHeight;
                                    layoutParams.width = DisplayUtils.getScreenWidth(context);
                                    imageView.setImageBitmap(resource);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                }
                break;
            case 2:
                if (item.getItemType() == 2) {
                    ViewFlipper vf = helper.getView(R.id.vf);

                    // Pages come from the rolling team-message feed, not from item. Old pages are
                    // removed first so that repeated binds do not stack duplicates in the flipper.
                    List<RollingEntity> list = RollingFeed.create().getTeamMessages();
                    vf.removeAllViews();
                    // Builds one page per message, each listing that message and the next one,
                    // wrapping at the end. With 3 messages the pages hold (0,1), (1,2) and (2,0);
                    // with one message its page holds it twice; an empty list adds no pages.
                    for (int i = 0, j = 0; i < list.size(); i++) {
                        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_spell_list, null);
                        RecyclerView rv_list = itemView.findViewById(R.id.rv_list);
                        rv_list.setLayoutManager(new LinearLayoutManager(context));
                        if (j > list.size() - 1) {
                            j = 0;
                        }

                        List<RollingEntity> pair = new ArrayList<>();
                        RollingEntity entity1 = list.get(j);
                        j++;
                        // Wrapping here makes the second entry of the last page the first message,
                        // and keeps j a valid index for the next page.
                        if (j == list.size()) {
                            j = 0;
                        }
                        RollingEntity entity2 = list.get(j);


                        pair.add(entity1);
                        pair.add(entity2);

                        SpellListAdapter spellListAdapter = new SpellListAdapter(pair);
                        rv_list.setAdapter(spellListAdapter);
                        vf.addView(itemView);

                        // The position passed on is the row inside this page's two-row list, so it
                        // is 0 or 1, not an index into the feed.
                        spellListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                                if (view.getId() == R.id.tv_share_bill) {
                                    if (shareClickListener != null) {
                                        shareClickListener.onShareClick(position);
                                    }
                                }
                            }
                        });
                    }

                    // The validity, buyer-count and avatar views are filled only when there are
                    // avatar URLs; otherwise they keep what the layout or an earlier bind left.
                    if (urlSets.size() > 0) {
                        if (validDays == 0) {
                            helper.setText(R.id.tv_validity_time, "永久观看");
                        } else {
                            helper.setText(R.id.tv_validity_time, "有效期" + validDays + "天");
                        }
                        helper.setText(R.id.tv_buy_number, buyNumber + "人购买");
                        PileAvertView pileAvertView = helper.getView(R.id.pav);
                        // At most four avatars are stacked, and fewer when buyNumber is smaller:
                        // buyNumber 10 gives 4, buyNumber 2 gives 2.
                        pileAvertView.setAvertImages(urlSets, Math.min(buyNumber, 4));
                    }
                }
                break;
            case 3:
                // The cast relies on every type-3 entity being a MultiPictureUrlEntity.
                String url = ((MultiPictureUrlEntity) item).getUrl();
                ImageView iv = helper.getView(R.id.iv_picture);
                // The pending target from an earlier bind of this recycled view is kept in the
                // view's tag. Clearing it stops an older URL's bitmap from landing on this row
                // after it is rebound.
                Object previous = iv.getTag(R.id.iv_picture);
                if (previous instanceof CustomTarget) {
                    Glide.with(context).clear((CustomTarget<?>) previous);
                }
                iv.setTag(R.id.iv_picture, null);
                // An empty or null URL leaves the view with no request and no stored target.
                if (!TextUtils.isEmpty(url)) {
                    // centerCrop is applied to the request, but the target receives the bitmap at
                    // original size and the view is sized by hand below.
                    BaseRequestOptions<RequestOptions> option = new RequestOptions();
                    option.centerCrop();
                    CustomTarget<Bitmap> target = Glide.with(context)
                            .asBitmap()
                            .apply(option)
                            .placeholder(R.drawable.place_holder_common)
                            .load(url)
                            .into(new CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    try {
                                        int width = resource.getWidth();
                                        int height = resource.getHeight();
                                        //根据屏幕大小计算出压缩比例
                                        int size = Math.round((float) width / DisplayUtils.getScreenWidth(context));
                                        // Worked with a 1080-pixel-wide screen: width 2160 rounds
                                        // to 2; width 1500 rounds to 1 but is wider than the
                                        // screen, so it becomes 2; width 400 rounds to 0 and is
                                        // raised to 1, meaning no subsampling.
                                        if (size <= 0) {
                                            size = 1;
                                        } else if (width > DisplayUtils.getScreenWidth(context) && size == 1) {
                                            //图片宽于屏幕但比例取整为1时，采样率取2
                                            size = 2;
                                        }


                                        // Decoding uses this sample size and RGB_565, which stores
                                        // two bytes per pixel instead of four, so the bitmap put
                                        // on the view is smaller than the loaded one.
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        options.inSampleSize = size;
                                        options.inPreferredConfig = Bitmap.Config.RGB_565;

                                        //第一次质量压缩并写入字节数组输出流中
                                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                                        // The bitmap is re-encoded as JPEG at quality 80 so that
                                        // BitmapFactory can apply inSampleSize while decoding the
                                        // bytes.
                                        resource.compress(Bitmap.CompressFormat.JPEG, 80, os);
                                        byte[] array = os.toByteArray();
                                        int dstHeight;
                                        //第二次压缩，以RGB_565方式进行解析字节数组，并获取合适的压缩比
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(array, 0, array.length, options);
                                        int w = bitmap.getWidth();
                                        int h = bitmap.getHeight();
                                        // The height comes from the decoded bitmap's ratio; for
                                        // example, a decoded 1080x720 image on a 1080-wide screen
                                        // gets height 720.
                                        dstHeight = DisplayUtils.getScreenWidth(context) * h / w;
                                        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                                        layoutParams.height = dstHeight;
                                        layoutParams.width = DisplayUtils.getScreenWidth(context);
                                        // Setting the params back requests a new layout with the
                                        // computed size.
                                        iv.setLayoutParams(layoutParams);
                                        iv.setImageBitmap(bitmap);
                                        os.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                    // Stores the new target so that the next bind of this view can clear it.
                    iv.setTag(R.id.iv_picture, target);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Can be set before or after binding, because the click callback reads the field only when a
     * click happens.
     */
    public void setShareClickListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    /**
     * Receives the row index, within a flipper page, whose share view was clicked.
     */
    public interface ShareClickListener {
        void onShareClick(int position);
    }
}
