/*
 * Hosts a topic list filtered by one tag, with a search button in the title bar. onPreCreate reads
 * the tag from saved state or the launching intent and finishes the activity when it is empty.
 * onInitViews passes it to a new TagTopicListFragment under "TAG", and onSaveInstanceState writes
 * it back so a recreated activity finds it again.
 */
package com.elvetec.yier.view.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.base.SupportFragment;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.topic.TagTopicListFragment;
import com.elvetec.yier.view.widget.ThemeImageView;

import java.util.HashMap;

public final class TagTopicsActivity extends SupportActivity {
  private HashMap viewCache;
  private String tag;
  
  @Override
  public final int getLayoutId() {
    return R.layout.activity_topic_tag;
  }
  
  @Override
  public final void onInitViews(Bundle paramBundle) {
    super.onInitViews(paramBundle);
    setTitleText("文章");
    ((ThemeImageView)getCachedView(R.id.iv_2)).setImageResource(R.drawable.ic_search);
    ThemeImageView themeImageView = (ThemeImageView)getCachedView(R.id.iv_2);
    themeImageView.setVisibility(View.VISIBLE);
    ((ThemeImageView)getCachedView(R.id.iv_2)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        Navigator.openSearch(TagTopicsActivity.this, 2);
      }
    });
    // On recreation the fragment manager restores the earlier fragment, so a new one is added only
    // on a fresh start.
    if (paramBundle == null) {
      TagTopicListFragment.Companion companion = TagTopicListFragment.Companion;
      String str = this.tag;
      TagTopicListFragment tagTopicListFragment = new TagTopicListFragment();
      Bundle arguments = new Bundle();
      arguments.putString("TAG", str);
      tagTopicListFragment.setArguments(arguments);
      loadRootFragments(R.id.fragment_container, new SupportFragment[] { (SupportFragment)tagTopicListFragment });
    } 
  }
  
  @Override
  public final void onPreCreate(Bundle paramBundle) {
    super.onPreCreate(paramBundle);
    // Saved state is checked first, so after recreation the stored value is used even if the
    // intent differs.
    this.tag = paramBundle != null ? paramBundle.getString("TAG") : getIntent().getStringExtra("TAG");
    if (TextUtils.isEmpty(this.tag))
      finish(); 
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    if (outState != null) {
      outState.putString("TAG", this.tag);
    }
    super.onSaveInstanceState(outState);
  }

  /**
   * Caches views by id; a missing view is stored as null and looked up again on the next call.
   */
  private View getCachedView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = (View) viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }
}
