/*
 * Recycler view holder for one row of a topic list. bindData fills the cover image, title, brief
 * and author line from a Topic. The holder is also the click listener for the author avatar and
 * name. The author of the last bound topic is kept in a field, so onClick opens that author's
 * page.
 */
package com.elvetec.yier.view.topic.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.api.topic.mode.Author;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.view.recycler.BindableViewHolder;

public class TopicListHolder extends BindableViewHolder implements View.OnClickListener {
  @BindView(R.id.iv_topic) ImageView mTopic;
  @BindView(R.id.iv_author_avatar) ImageView mAuthor;
  @BindView(R.id.tv_author_name) TextView mAutherName;
  @BindView(R.id.tv_topic_title) TextView mTitle;
  @BindView(R.id.tv_topic_brief) TextView mBrief;
  private Author author;

  public TopicListHolder(View itemView) {
    super(itemView);
  }

  @Override public final void bindData(Object item) {
    Topic topic = (Topic) item;
    // A null item changes nothing, so the row keeps whatever the previous bind set.
    if (topic != null) {
      // The cover URL is the topic's title image with a fixed size suffix appended.
      ImageLoader.loadWithSpinner(mTopic, topic.titleImage + HomeConstants.imageSuffix800Slim);
      mTitle.setText(topic.title);
      mBrief.setText(topic.brief);
      author = topic.author;
      if (author != null) {
        ImageLoader.loadWithPlaceholderRes(mAuthor, author.avatar,
            R.drawable.shape_empt);
        // The name gets a 文/ prefix; for example, an author named X is shown as 文/X.
        mAutherName.setText(String.format("文/%s", author.name));
        mAutherName.setOnClickListener(this);
        mAuthor.setOnClickListener(this);
      } else {
        mAuthor.setImageResource(R.drawable.shape_empt);
        mAutherName.setText("");
      }
    }
  }

  @Override public void onClick(View v) {
    // A recycled holder keeps its listeners even when the new topic has no author
    if (author != null) {
      Navigator.openAuthor(itemView.getContext(), author.id);
    }
  }
}
