/*
 * Holds one comment's footer state for the tree list: the footer label, the comment's position and
 * its reply list. These are set through the constructor or the setters and read by the footer
 * provider. The node reports no child nodes, so replies stay in childComments rather than becoming
 * tree children.
 */
package app.adapter.provider;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.pelnetra.app.ball.entity.CommentEntity;

import java.util.List;

import org.jetbrains.annotations.Nullable;

//每一个评论的数据类
public class CommentNode extends BaseExpandNode {

    //一条评论的数据集
    public List<CommentEntity.CommentDetailBean.ReplyDetailBean> childComments;
    // 每条评论的底部信息：展开 和 收回
    public String footerText;

    public int nodePosition ;


    public CommentNode(String footerText,int nodePosition,List<CommentEntity.CommentDetailBean.ReplyDetailBean> childComments) {
        this.footerText = footerText ;
        this.nodePosition = nodePosition;
        this.childComments = childComments;
    }

    public String getFooterText() {
        return footerText;
    }
    public List<CommentEntity.CommentDetailBean.ReplyDetailBean> getChildComments() {
        return childComments;
    }

    public int getNodePosition() {
        return nodePosition;
    }

    public void setChildComments(List<CommentEntity.CommentDetailBean.ReplyDetailBean> childComments) {
        this.childComments = childComments;
    }

    public void setNodePosition(int nodePosition) {
        this.nodePosition = nodePosition;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public CommentNode() {
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Returning null means the adapter finds no child nodes to expand under this node.
        return null;
    }


}
