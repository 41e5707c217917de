/*
 * Shows four fixed message categories, built locally, and fills in each one's unread count and
 * latest text from a single notices request. The entries are created in setupViews and shown at
 * once. Every onResume calls refresh, and loadPage sends the one request. showNotices writes the
 * response into the existing entries, matched by type. The type codes 1 to 4 link each entry to
 * its icon in convert, its response fields in showNotices and its destination screen in
 * onItemClick.
 */
package com.pelnetra.app.ball.module.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.MessageCenterEntity;
import com.pelnetra.app.ball.entity.NoticeCenterEntity;
import com.pelnetra.app.ball.mvpbase.BaseListActivity;
import com.pelnetra.app.ball.mvpbase.BaseListAdapter;

import app.ball.presenter3.NoticeCenterContract;
import app.ball.presenter3.NoticeCenterPresenter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseListActivity<NoticeCenterContract.Presenter, MessageCenterEntity.ListBean> implements NoticeCenterContract.View {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageCenterActivity.class));
    }

    /**
     * Type codes 1 to 4 are the keys that convert, showNotices and onItemClick all switch on, so a
     * new category needs a case in each. The order of the adds sets the display order.
     */
    private List<MessageCenterEntity.ListBean> createDefaultEntries() {
        List<MessageCenterEntity.ListBean> list = new ArrayList<>();

        MessageCenterEntity.ListBean headItem = new MessageCenterEntity.ListBean();
        headItem.setTitle("互动消息");
        headItem.setType(1);

        MessageCenterEntity.ListBean fansItem = new MessageCenterEntity.ListBean();
        fansItem.setTitle("粉丝");
        fansItem.setType(2);

        MessageCenterEntity.ListBean messageItem = new MessageCenterEntity.ListBean();
        messageItem.setTitle("教练点评");
        messageItem.setType(3);

        MessageCenterEntity.ListBean noticeItem = new MessageCenterEntity.ListBean();
        noticeItem.setTitle("系统通知");
        noticeItem.setType(4);

        list.add(headItem);
        list.add(fansItem);
        list.add(messageItem);
        list.add(noticeItem);

        return list;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setTitleText("消息中心").setDividerVisible(true);
        setListStyle(0, 0, R.drawable.shape_solid_white);
        // The categories are shown from local data, so the list is never empty while the notices
        // request is pending.
        showList(createDefaultEntries());
    }

    @Override
    public void onItemClick(BaseListAdapter<MessageCenterEntity.ListBean> baseListAdapter, View view, int position) {
        MessageCenterEntity.ListBean data = baseListAdapter.getData().get(position);
        // Unknown type codes fall through to default and open nothing.
        switch (data.getType()) {
            case 1:
                InteractiveMessageActivity.start(this, false, 0);
                break;
            case 2:
                MyCommunityActivity.start(this, 2);
                break;
            case 3:
                MessageActivity.start(this);
                break;
            case 4:
                SystemNoticeActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    public BaseListAdapter<MessageCenterEntity.ListBean> createAdapter(List<MessageCenterEntity.ListBean> data) {
        return new BaseListAdapter<MessageCenterEntity.ListBean>(R.layout.item_message_center, data) {
            @Override
            public void convert(@NotNull BaseViewHolder baseViewHolder, MessageCenterEntity.ListBean listBean) {
                // A count of 0 shows no text and hides the badge below; a count of 3, for example,
                // shows "3" and makes the badge visible.
                baseViewHolder.setText(R.id.tv_title, listBean.getTitle())
                        .setText(R.id.tv_describe, listBean.getContent())
                        .setText(R.id.tv_msg_count, listBean.getMsgCount()==0?"":String.valueOf(listBean.getMsgCount()));
                baseViewHolder.getView(R.id.tv_msg_count).setVisibility(listBean.getMsgCount()==0?View.GONE:View.VISIBLE);
                // Picks the icon by type code; any other code leaves the image view as the layout
                // or a previous binding left it.
                switch (listBean.getType()) {
                    case 1:
                        baseViewHolder.setImageResource(R.id.iv_picture, R.drawable.msg_interactive_icon);
                        break;
                    case 2:
                        baseViewHolder.setImageResource(R.id.iv_picture, R.drawable.msg_fans_icon);
                        break;
                    case 3:
                        baseViewHolder.setImageResource(R.id.iv_picture, R.drawable.msg_comment_icon);
                        break;
                    case 4:
                        baseViewHolder.setImageResource(R.id.iv_picture, R.drawable.msg_notification_icon);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Refreshing on every resume brings the counts up to date after returning from a category
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Only stops the pull-to-refresh indicator; the entries themselves are kept.
     */
    @Override
    public void finishLoading() {
        stopRefreshing();
    }

    @Override
    public NoticeCenterContract.Presenter createPresenter() {
        return new NoticeCenterPresenter(this);
    }

    /**
     * loadNotices is called for every page index, so each call asks for the same four-category
     * summary again.
     */
    @Override
    public void loadPage(String requestKey, int pageSize, int pageIndex) {
        // The request key, page size and page index are ignored. One request fills all four
        // entries.
        getPresenter().loadNotices();
    }

    /**
     * Updates the existing entries in place rather than replacing the list. Any entry whose type
     * is outside 1 to 4 keeps its old count and text.
     */
    @Override
    public void showNotices(NoticeCenterEntity noticeCenterEntity) {
        for (MessageCenterEntity.ListBean listBean : getDataList()) {
            if (listBean.getType() == 1){
                listBean.setMsgCount(noticeCenterEntity.getInteractCount());
                listBean.setContent(noticeCenterEntity.getInteractContent());
            }else if (listBean.getType() == 2){
                listBean.setMsgCount(noticeCenterEntity.getFansCount());
                listBean.setContent(noticeCenterEntity.getFansContent());
            }else if (listBean.getType() == 3){
                listBean.setMsgCount(noticeCenterEntity.getHomeworkCount());
                listBean.setContent(noticeCenterEntity.getHomeworkContent());
            }else if (listBean.getType() == 4){
                listBean.setMsgCount(noticeCenterEntity.getSystemCount());
                listBean.setContent(noticeCenterEntity.getSystemContent());
            }
        }
        // Ends the load-more state once the counts are written, since there is never a second
        // page.
        stopLoadMore();
    }
}
