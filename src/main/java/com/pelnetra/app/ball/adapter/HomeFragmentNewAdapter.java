/*
 * Renders the home feed as a multi-type list. The constructor ties six type numbers to layouts,
 * and convert switches on the holder's view type, casts the item to the matching entity and binds
 * it. Types 1–5 are a banner carousel, an ability-test grid, a single picture, a text header and a
 * horizontal recommendation strip; type 6 is a two-column playground grid. Nested lists get a
 * fresh child adapter on each bind. Banner, ability-test and recommendation clicks are handled
 * here by starting screens, triggering login or calling AdvertNavigator with analytics. Playground
 * clicks are passed on to a listener the host sets through setPlaygroundClickListener. Banner
 * pages come from the inner NetworkImageHolderView, which reads the outer activity field.
 */
package com.pelnetra.app.ball.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.AbilityListEntity;
import com.pelnetra.app.ball.entity.AbilityTestMultiEntity;
import com.pelnetra.app.ball.entity.AdvertActionInfo;
import com.pelnetra.app.ball.entity.HomeBannerInfo;
import com.pelnetra.app.ball.entity.HomeBannerMultiEntity;
import com.pelnetra.app.ball.entity.HomeLikeInfo;
import com.pelnetra.app.ball.entity.HomePictureMultiEntity;
import com.pelnetra.app.ball.entity.HomePlaygroundsEntity;
import com.pelnetra.app.ball.entity.LikeCourseMultiEntity;
import com.pelnetra.app.ball.entity.PlaygroundMultiEntity;
import com.pelnetra.app.ball.entity.TextMultiEntity;
import com.pelnetra.app.ball.module.ability.AbilityTestActivity;
import com.pelnetra.app.ball.module.ability.CollectBasicDataActivity;
import com.pelnetra.app.ball.widget.decoration.SpacesItemDecoration;
import com.umeng.analytics.MobclickAgent;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import app.util.DisplayUtils;
import app.image.ImageLoadHelper;
import app.service.UserSession;
import app.ball.presenter.login.OneKeyLoginHelper;
import app.util2.AdvertNavigator;
import app.util2.ClickUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 首页 数据
 *
 */
public class HomeFragmentNewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Context for layout managers, dp conversion, image loading, starting screens, login and
     * analytics; the inner banner holder reads it too.
     */
    public final Activity activity;
    /**
     * Null until setPlaygroundClickListener is called. The type-6 click handler calls it without a
     * null check, so it must be set before any playground item can be tapped.
     */
    public PlaygroundClickListener playgroundClickListener;

    /**
     * Each type number must match the entity's getItemType, because convert casts by view type.
     * For example, a type-6 holder is always cast to PlaygroundMultiEntity, and a mismatch throws
     * ClassCastException.
     */
    public HomeFragmentNewAdapter(@Nullable List<MultiItemEntity> data, Activity activity) {
        super(data);
        this.activity = activity;
        addItemType(1, R.layout.fragment_home_head);
        addItemType(2, R.layout.home_rv);
        addItemType(3, R.layout.home_item_three);
        addItemType(4, R.layout.fragment_home_item_text);
        addItemType(5, R.layout.home_rv_like);
        addItemType(6, R.layout.home_rv_playground);
    }

    //设置游乐园点击事件
    public void setPlaygroundClickListener(PlaygroundClickListener playgroundClickListener) {
        // The listener can be replaced at any time, because the click lambdas read this field when
        // the tap happens rather than at bind.
        this.playgroundClickListener = playgroundClickListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        // A view type outside 1–6 matches no case and is left unbound.
        switch (helper.getItemViewType()) {
            case 1:
                //图片轮播
                HomeBannerMultiEntity homeBannerMultiEntity = (HomeBannerMultiEntity) item;
                List<HomeBannerInfo> bannerInfos = homeBannerMultiEntity.getBannerInfoList();
                ConvenientBanner convenientBanner = helper.getView(R.id.convenientBanner);
                // size() is called without a null check, so the banner list must be non-null. An
                // empty list leaves the banner unconfigured.
                if (bannerInfos.size() > 0) {
                    convenientBanner.setPages(
                            new CBViewHolderCreator() {
                                @Override
                                public Holder createHolder(View itemView) {
                                    return new NetworkImageHolderView(itemView);
                                }

                                @Override
                                public int getLayoutId() {
                                    return R.layout.item_banner;
                                }
                            }, bannerInfos);
                    //设置指示器，自定义的层布局
                    if (bannerInfos.size() > 1) {
                        convenientBanner.setPageIndicator(new int[]{R.drawable.shape_home_banner_default, R.drawable.shape_home_banner_select})
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                                .setPointViewVisible(true);
                        // Stopping first makes isTurning false, so the check below always passes
                        // and the 5000 ms timer restarts on every rebind. This happens only when
                        // there are at least two pages.
                        convenientBanner.stopTurning();
                        //开始自动翻页
                        if (!convenientBanner.isTurning()) {
                            convenientBanner.startTurning(5000L);
                        }
                    }
                }
                break;
            //测评
            case 2: {
                AbilityTestMultiEntity abilityTestMultiEntity = (AbilityTestMultiEntity) item;
                List<AbilityListEntity.ListBean> listBean = abilityTestMultiEntity.getListBean();
                RecyclerView mRvList = helper.getView(R.id.rv_list);
                // The grid is shown only when client settings exist, ability tests are enabled and
                // the list is non-empty. Otherwise it is hidden, so a rebind with no data clears a
                // grid shown earlier.
                if (UserSession.getClientSetting() != null && UserSession.getClientSetting().isAbilityTest() && listBean != null && listBean.size() > 0) {
                    mRvList.setVisibility(View.VISIBLE);
                    // One column per test keeps them all in a single row; for example, 4 tests
                    // give 4 columns.
                    mRvList.setLayoutManager(new GridLayoutManager(activity, listBean.size()));
                    AbilityListAdapter adapter = new AbilityListAdapter(listBean);
                    mRvList.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        if (UserSession.isLoggedIn()) {
                            List<AbilityListEntity.ListBean> data = (List<AbilityListEntity.ListBean>) adapter1.getData();
                            AbilityListEntity.ListBean abilityTest = data.get(position);
                            // Status 0 opens CollectBasicDataActivity and any other status opens
                            // AbilityTestActivity, each with the test's id and logo.
                            if (abilityTest.getStatus() == 0) {
                                CollectBasicDataActivity.start(activity, abilityTest.getId(), abilityTest.getLogo());
                            } else {
                                AbilityTestActivity.start(activity, abilityTest.getId(), abilityTest.getLogo());
                            }
                        } else {
                            // When logged out, a tap starts one-key login, unless ClickUtils flags
                            // a fast repeated click.
                            if (!ClickUtils.isFastClick()) {
                                OneKeyLoginHelper.getInstance(activity).login(false);
                            }
                        }
                    });
                } else {
                    helper.getView(R.id.rv_list).setVisibility(View.GONE);
                }
                break;
            }
            //图片
            case 3:
                HomePictureMultiEntity homePictureMultiEntity = (HomePictureMultiEntity) item;
                // The image URL comes from a getter chain with no null checks; the home-banner
                // placeholder shows while it loads.
                ImageLoadHelper.loadUrlCachedWithOptions(getContext(), homePictureMultiEntity.getHomeVerticalBarInfo().getInfo().getImage(), ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_home_banner), helper.getView(R.id.iv_picture));
                break;
            //文字
            case 4:
                TextMultiEntity textMultiEntity = (TextMultiEntity) item;
                helper.setText(R.id.tv_premiums_title, textMultiEntity.getContent());
                View iv_premiums_back = helper.getView(R.id.iv_premiums_back);
                // The background is reset on each bind, so a recycled view always shows this
                // shape.
                iv_premiums_back.setBackgroundResource(R.drawable.shape_textview_e0f1ff);
                break;
            //猜你喜欢
            case 5: {
                LikeCourseMultiEntity likeCourseMultiEntity = (LikeCourseMultiEntity) item;
                List<HomeLikeInfo> homeLikeInfos = likeCourseMultiEntity.getLikeInfoList();
                RecyclerView rvList = helper.getView(R.id.rv_list);
                if (homeLikeInfos != null && homeLikeInfos.size() > 0) {
                    // A horizontal linear layout puts the recommendations in one
                    // sideways-scrolling row.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvList.setVisibility(View.VISIBLE);
                    rvList.setLayoutManager(linearLayoutManager);
                    HomeRecommendAdapter adapter = new HomeRecommendAdapter(homeLikeInfos);
                    rvList.setAdapter(adapter);
                    // The decoration count check stops spacing from stacking when the row is
                    // rebound. Without it, each bind would add another 12 dp gap.
                    if (rvList.getItemDecorationCount() == 0) {
                        rvList.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dp2px(activity, 12.0F)));
                    }
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        List<HomeLikeInfo> data = (List<HomeLikeInfo>) adapter1.getData();
                        HomeLikeInfo homeLikeInfo = data.get(position);
                        Map<String, Object> maps = new HashMap<>();
                        // The position is logged as a string under "recommend_times" before
                        // AdvertNavigator handles the item.
                        maps.put("position", position + "");
                        MobclickAgent.onEventObject(activity, "recommend_times", maps);
                        AdvertNavigator.handleAdvertClick(activity, homeLikeInfo);
                    });
                } else {
                    rvList.setVisibility(View.GONE);
                }
                break;
            }
            //游乐园
            case 6: {
                PlaygroundMultiEntity playgroundMultiEntity = (PlaygroundMultiEntity) item;
                List<HomePlaygroundsEntity.ListBean> list = playgroundMultiEntity.getList();
                RecyclerView rvPlaygroundsList = helper.getView(R.id.rv_list);
                // A null or empty playground list hides the grid, and a non-empty one makes it
                // visible again on a rebind.
                if (list != null && list.size() > 0) {
                    rvPlaygroundsList.setVisibility(View.VISIBLE);
                    // Two fixed columns, so 5 playgrounds fill three rows with the last row half
                    // full.
                    rvPlaygroundsList.setLayoutManager(new GridLayoutManager(activity, 2));
                    PlaygroundsAdapter adapter = new PlaygroundsAdapter(list);
                    rvPlaygroundsList.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        // The listener receives the child adapter's whole data list and the
                        // clicked position, and picks the entry itself.
                        List<HomePlaygroundsEntity.ListBean> data = (List<HomePlaygroundsEntity.ListBean>) adapter1.getData();
                        playgroundClickListener.onItemClick(view, data, position);
                    });
                } else {
                    rvPlaygroundsList.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    /**
     * Banner page holder. It is an inner class so it can use the adapter's activity. initView sets
     * imageView and updateUI uses it, so initView must have run first.
     */
    public class NetworkImageHolderView extends Holder<HomeBannerInfo> {
        public ImageView imageView;

        public NetworkImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            imageView = itemView.findViewById(R.id.iv_picture);
        }

        @SuppressLint("CheckResult")
        @Override
        public void updateUI(HomeBannerInfo data) {
            // Loads with the goods-banner placeholder, not the home-banner one used by type-3
            // pictures.
            ImageLoadHelper.loadUrlCachedWithOptions(activity, data.getInfo().getImage(), ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_goods_banner), imageView);
            imageView.setOnClickListener(v -> {
                Map<String, Object> map = new HashMap<>();
                // A "link" action records its link and title. A "page" action records the
                // extra-info id and the title when each exists. A null action or any other type
                // leaves the map empty.
                if (data.getAction() != null && data.getAction().getType().equals("link")) {
                    map.put("link", ((AdvertActionInfo) data.getAction()).getInfo().get("link"));
                    map.put("title", ((AdvertActionInfo) data.getAction()).getInfo().get("title"));
                } else if (data.getAction() != null && data.getAction().getType().equals("page")) {
                    if (data.getExtraInfo() != null) {
                        map.put("itemId", data.getExtraInfo().getId());
                    }
                    if (data.getAction() != null && ((AdvertActionInfo) data.getAction()).getInfo() != null) {
                        map.put("title", ((AdvertActionInfo) data.getAction()).getInfo().get("title"));
                    }
                }
                // Navigation is handed off before "banner_times" is logged. The event is sent even
                // when the map is empty.
                AdvertNavigator.handleAdvertClick(activity, data);
                MobclickAgent.onEventObject(activity, "banner_times", map);
            });
        }
    }

    /**
     * Implemented by the host to handle playground taps; it gets the tapped view, the full list
     * and the index into it.
     */
    public interface PlaygroundClickListener {
        void onItemClick(View view, List<HomePlaygroundsEntity.ListBean> data, int position);
    }
}
