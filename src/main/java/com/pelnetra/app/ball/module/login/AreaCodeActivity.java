/*
 * Shows a list of area codes with a side letter index, and returns the tapped entry to the
 * activity that started it for a result. setupViews configures the refresh layout, asks the
 * presenter to load the codes and prepares the list. showAreaCodes later receives the data and
 * creates the adapter. Letter taps scroll through that adapter, so they rely on showAreaCodes
 * having run first.
 */
package com.pelnetra.app.ball.module.login;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.ContactAdapter;
import com.pelnetra.app.ball.entity.AreaCodeEntity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.widget.DividerItemDecoration;
import com.pelnetra.app.ball.widget.LetterView;

import app.util.StatusBarUtil;
import app.ball.presenter.login.AreaCodeContract;
import app.ball.presenter.login.AreaCodePresenter;

public class AreaCodeActivity extends BaseMVPActivity<AreaCodeContract.AreaCodeContractPresenter> implements AreaCodeContract.AreaCodeContractView {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.letter_view)
    public LetterView letterView;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;

    public ContactAdapter adapter;
    public LinearLayoutManager layoutManager;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_area_code;
    }

    @Override
    public AreaCodeContract.AreaCodeContractPresenter createPresenter() {
        return new AreaCodePresenter(this);
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setRightVisible(true).setTitleText("选择区号");
        // Pull-to-refresh stays on, while both paging options are turned off, so the whole list
        // arrives in one load.
        swipeSl.setEnableRefresh(true);
        swipeSl.setEnableLoadMore(false);
        swipeSl.setEnableAutoLoadMore(false);
        getPresenter().loadAreaCodes();
        layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        // The orientation argument 1 matches LinearLayoutManager's default vertical layout. The
        // divider is drawn between the rows.
        rvList.addItemDecoration(new DividerItemDecoration(this, 1));
        letterView.setCharacterListener(new LetterView.OnCharacterListener() {
            @Override
            public void onLetterClick(String letter) {
                // An offset of 0 puts the first entry for the letter at the very top, not merely
                // somewhere on screen. The position comes from the adapter's key lookup.
                layoutManager.scrollToPositionWithOffset(adapter.findPositionByKey(letter), 0);
            }

            @Override
            public void onIconClick() {
                // The icon above the letters jumps straight back to the first row.
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AreaCodeActivity.class);
        // Uses request code 4, which LoginActivity.onActivityResult matches in order to read the
        // chosen value.
        activity.startActivityForResult(intent, 4);

    }

    @Override
    public void showAreaCodes(AreaCodeEntity areaCodeEntity) {
        // Each call builds a fresh adapter and click listener, replacing whatever a previous load
        // showed.
        adapter = new ContactAdapter(this, areaCodeEntity.getList());
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new ContactAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Returns the tapped row's int position under the extra key "countryCode", with
                // RESULT_OK. The screen then closes.
                setResult(RESULT_OK,new Intent().putExtra("countryCode",position));
                finish();
            }
        });
    }
}
