/*
 * Renders the footer row under a comment in a node-tree list: if the bound CommentNode has footer
 * text, footerTv shows it, otherwise footerTv is hidden. Taps on footerTv reach onChildClick and
 * go unchanged to the listener from setListener, which must be set before the first tap.
 */
package app.adapter.provider;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CommentFooterProvider extends BaseNodeProvider {

    public OnChildClickListener listener;

    public CommentFooterProvider(){

        // Registering footerTv is what makes the adapter call onChildClick when it is tapped.
        addChildClickViewIds(R.id.footerTv);

    }


    public interface  OnChildClickListener{
        void onChildClick(View view, BaseNode node, int position);
    }

    public void setListener(OnChildClickListener listener){
        //点击事件暴露接口
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        // Must equal the view type the owning adapter returns for CommentNode, or this provider
        // never binds those rows.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_node_footer;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable BaseNode item) {
        if (item == null) {
            return;
        }
        // 对 Footer 赋值
        CommentNode commentNode = (CommentNode) item;
        if (TextUtils.isEmpty(commentNode.getFooterText())) {
            baseViewHolder.getView(R.id.footerTv).setVisibility(View.GONE);
        }else {
            baseViewHolder.getView(R.id.footerTv).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.footerTv,commentNode.getFooterText());

        }


    }


    @Override
    public void onChildClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, BaseNode baseNode, int position) {
        listener.onChildClick(view, baseNode, position);
    }


}
