package com.elvetec.yier.view.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.ApiResult;
import com.elvetec.yier.api.usercenter.mode.Comment;
import com.elvetec.yier.api.usercenter.mode.Comments;
import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.base.LoadMoreActivity;
import com.elvetec.yier.event.CommentEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.view.comment.summary.CommentItemHolder;
import com.elvetec.yier.view.dialog.BulbAlertDialog;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;

import retrofit2.Response;
import rx.Observable;

/**
 * All comments of one POI or topic, whose id comes in the "id" extra. Pages through them, posts a
 * new one from the input below the list and deletes the user's own on a long press. Each change
 * goes out as a CommentEvent with that id, so the detail page's comment summary reloads.
 */
public abstract class CommentsActivity extends LoadMoreActivity<Comment> {
    String id;
    EditText mText;
    TextView mCommit;
    BulbAlertDialog deleteDialog;

    abstract Observable<Response<Comments>> comments(int page);

    abstract Observable<Response<Comment>> postComment(Comment comment);

    abstract Observable<Response<ApiResult>> deleteComment(String commentId);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_comments;
    }

    @Override
    public final EmptyStateAdapter<Comment> getRecyclerAdapter() {
        return new EmptyStateAdapter<Comment>() {
            @Override
            public BindableViewHolder<Comment> onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new CommentItemHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder_comment, parent, false));
            }
        };
    }

    @Override
    public final void onInitViews(Bundle savedInstanceState) {
        // The id is read first: the first load may start inside super.onInitViews.
        id = getIntent().getStringExtra("id");
        super.onInitViews(savedInstanceState);
        setTitleText(getString(R.string.comments));
        mText = findViewById(R.id.et_input);
        mCommit = findViewById(R.id.tv_commit);
        ViewTextHelper.bindValidation(mCommit, mText);
        mCommit.setOnClickListener(v -> sendComment());
        adapter.longClickListener = this::confirmDelete;
    }

    @Override
    public final void onRefresh() {
        ApiClient.subscribeResult(comments(currentPage), comments -> {
            handlePage(comments.page);
            adapter.setItems(comments.list);
        }, throwable -> {
            handleError(throwable);
            if (mRefresh != null) {
                mRefresh.finishRefresh(false);
            }
        });
    }

    @Override
    public final void loadMore() {
        ApiClient.subscribeResult(comments(++currentPage), comments -> {
            handlePage(comments.page);
            adapter.addItems(comments.list);
        }, this::onLoadError);
    }

    /**
     * Without a login the login screen opens and the text stays. A posted comment goes to the top
     * of the list.
     */
    final void sendComment() {
        if (!UserPrefs.isLoggedIn()) {
            Navigator.openLogin(this);
            return;
        }
        Comment comment = new Comment();
        comment.text = mText.getText().toString();
        ApiClient.subscribeResult(postComment(comment), c -> {
            adapter.list.add(0, c);
            adapter.notifyDataSetChanged();
            mRecycler.scrollToPosition(0);
            mText.setText(null);
            hideKeyboard();
            RxBus.getInstance().post(new CommentEvent(c, id));
        }, this::handleError);
    }

    /**
     * Only the signed-in user's own comments can be deleted; a long press on any other is not
     * consumed.
     */
    final boolean confirmDelete(int position, Comment comment) {
        User user = UserPrefs.getUserInfo();
        if (!UserPrefs.isLoggedIn() || user == null || comment.user == null || comment.user.id != user.id) {
            return false;
        }
        if (deleteDialog == null) {
            BulbAlertDialog.Builder builder = new BulbAlertDialog.Builder();
            builder.message = getString(R.string.delete_comment);
            builder.positiveText = getString(R.string.delete);
            deleteDialog = builder.build();
        }
        // Replaced on every long press, so confirming deletes the comment pressed last.
        deleteDialog.confirmListener = () -> ApiClient.subscribeResult(deleteComment(comment.id), result -> {
            if (result.isSuccess()) {
                adapter.removeItem(position);
                RxBus.getInstance().post(new CommentEvent(comment, id));
            }
        }, this::handleError);
        deleteDialog.show(getSupportFragmentManager(), "deleteDialog");
        return true;
    }
}
