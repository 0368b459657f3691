/*
 * Feeds the home screen's list. getItemType returns each HomeInfo.Item's type code,
 * onCreateItemViewHolder turns that code into a holder with its own layout, and getSpanSize turns
 * it into a width of one or two spans. bindItem then hands the item to the holder's bindData,
 * except that caption items get their text set here and two category types first receive the
 * adapter's business units. The holders read parts of the item (weather, topic, business units)
 * and skip or reset their views when those parts are null. The category holder marks an item as
 * highlighted so that binding the same item again does not rebuild its row.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvetec.yier.R;
import com.elvetec.yier.api.home.mode.BusinessUnits;
import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.api.topic.mode.Author;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.api.usercenter.mode.Weather;
import com.elvetec.yier.util.DateUtils;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.home.suggest.SuggestPoisHolder;
import com.elvetec.yier.view.home.brands.GoodsHolder;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;
import com.elvetec.yier.view.widget.CategoryItemView;
import com.elvetec.yier.view.widget.TimeIndicatorView;

import java.util.Calendar;
import java.util.List;

public final class HomeAdapter extends EmptyStateAdapter<HomeInfo.Item> {
  /**
   * Copied onto category items in bindItem when set; while it is null, items keep whatever units
   * they already carry.
   */
  @Nullable
  private BusinessUnits mBusinessUnits;

  @Override
  public final int getItemType(int position) {
    return list.isEmpty() ? super.getItemType(position) : list.get(position).type;
  }

  @Override
  public final BindableViewHolder<HomeInfo.Item> onCreateItemViewHolder(ViewGroup parent, int i) {
    switch (i) {
      case 1048580: // weather
        return new WeatherHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.holder_weather, parent, false));
      case 1048582: // header
        return new HomeCarouselHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.holder_home_header, parent, false));
      case 1048583: // title
        return new TitleDescHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.holder_home_title, parent, false));

      case 1048594: // product categories
        return new SuggestCategoryHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.holder_home_product_category, parent, false));
      case 1048584: // category
        return new HomeLifeStyleHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.holder_home_category, parent, false));

      case 1048577: // suggested topic
        return new TopicHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.holder_home_suggest_topic, parent, false));
      case 1048593: // suggested topic, large
        return new TopicFullHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.holder_home_suggest_topic_big, parent, false));

      case 1048579: // caption
        return new CaptionHolder<>(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.holder_category_title, parent, false));
      case 1048595: // product
        return new GoodsHolder(ViewInflater.inflate(R.layout.holder_product_list_item, parent));
      case 1048578: // shop in space
        return new InSpacePoiHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.holder_home_in_space_shop, parent, false));
      case 1048608: // suggested pois
        return new SuggestPoisHolder(ViewInflater.inflate(R.layout.holder_home_suggest_pois, parent));
      case 1048601: // ads
        return new HomeAdssHolder(ViewInflater.inflate(R.layout.holder_home_ads, parent));
      case 1048596: // bottom
        // The footer shows a fixed layout. Binding only clears any click listener, so tapping it
        // does nothing.
        return new BindableViewHolder<HomeInfo.Item>(
            ViewInflater.inflate(R.layout.holder_home_bottom, parent), (byte) 0) {
          @Override
          public final void bindData(final HomeInfo.Item item) {
            itemView.setOnClickListener(null);
          }
        };
    }
    return null;
  }

  @Override
  public final int getSpanSize(int position) {
    switch (list.get(position).type) {
      case 1048595: // product
        return 1;
      default:
        return 2;
    }
  }

  @Override
  public final void bindItem(BindableViewHolder<HomeInfo.Item> holder, int position) {
    int itemType = getItemType(position);
    if (!list.isEmpty() && position < list.size()) {
      final HomeInfo.Item item = list.get(position);
      switch (itemType) {
        case 1048584:
        case 1048594:
          // Overwrites only when the adapter has units, so an item keeps its own units while the
          // adapter field is null.
          if ((null != mBusinessUnits)) {
            item.businessUnits = mBusinessUnits;
          }
          holder.bindData(item);
          break;

        case 1048583:
          holder.bindData(item);
          break;

        case 1048579:
          // CaptionHolder.bindData does nothing, so the caption text is set here from the item's
          // summary, and any earlier click listener is removed.
          CaptionHolder h = (CaptionHolder) holder;
          h.mTitle.setText(item.summary);
          holder.itemView.setOnClickListener(null);
          break;

        default:
          holder.bindData(item);
          break;
      }
    }
  }


  /**
   * Title-only holder. It binds its views itself through ButterKnife and leaves all data binding
   * to the adapter.
   */
  static final class CaptionHolder<T> extends BindableViewHolder<T> {
    @BindView(R.id.tv_title)
    TextView mTitle;

    public CaptionHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bindData(T data) {
    }

  }

  /**
   * Shows today's weather line, a weekday icon and a time-of-day marker. Taps on the row are
   * turned off in the constructor.
   */
  static final class WeatherHolder extends BindableViewHolder {
    @BindView(R.id.iv_week)
    ImageView mIvWeek;
    @BindView(R.id.tv_weather)
    TextView mTvWeather;

    @BindView(R.id.time_view)
    TimeIndicatorView mTime;

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so the order must stay Sunday to Saturday.
     */
    private int dayIcons[] = new int[]{
        R.drawable.ic_sun,
        R.drawable.ic_mon,
        R.drawable.ic_tue,
        R.drawable.ic_wed,
        R.drawable.ic_thu,
        R.drawable.ic_fri,
        R.drawable.ic_sat
    };

    /**
     * Same order as dayIcons; these are used when the night theme is on.
     */
    private int nightIcons[] = new int[]{
        R.drawable.ic_sun_night,
        R.drawable.ic_mon_night,
        R.drawable.ic_tue_night,
        R.drawable.ic_wed_night,
        R.drawable.ic_thu_night,
        R.drawable.ic_fri_night,
        R.drawable.ic_sat_night
    };

    public WeatherHolder(View itemView) {
      super(itemView);
      clickEnabled = false;
    }

    @Override
    public final void bindData(final Object data) {
      HomeInfo.Item info = (HomeInfo.Item) data;
      Weather item = info.weather;
      // A missing weather object is replaced by an empty one so the field reads below do not
      // throw; the text then depends on that object's weather field.
      if (null == item) item = new Weather();

      // night runs from 18:00 to 6:00; the marker moves along with the time of day
      int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
      // Hour 6 counts as day and hour 18 as night. This choice only picks the marker bitmap; the
      // weekday icon follows the theme instead.
      boolean isNight = !(hour < 18 && hour >= 6);
      // A progress between 0 and 1 maps to an arc of 5 to 115 degrees; for example, 0.5 gives 0.5
      // times 110 plus 5, which is 60.
      mTime.sweepAngle = (int) (DateUtils.getDayProgress() * 110.0F + 5.0F);
      mTime.indicatorBitmap = isNight ? mTime.nightBitmap : mTime.dayBitmap;
      // The half sizes are taken after indicatorBitmap is chosen, so they always match the icon drawn.
      mTime.offsetX = mTime.indicatorBitmap.getWidth() * 0.5F;
      mTime.offsetY = mTime.indicatorBitmap.getHeight() * 0.5F;
      // Forces the custom view to redraw with the new angle and bitmap.
      mTime.invalidate();

      String text;
      if (!TextUtils.isEmpty(item.weather)) {
        text = String.format("%s/%s℃ %s",
            item.lowTmp,
            item.highTmp,
            item.weather
        );
      } else {
        text = "无法获取天气信息";
      }

      int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
      mTvWeather.setText(text);
      // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Wednesday is 4, which picks index
      // 3, the Wednesday icon.
      mIvWeek.setImageDrawable(
          mIvWeek.getResources().getDrawable(
              ThemeHelper.isNightTheme() ? nightIcons[day - 1] : dayIcons[day - 1]
          )
      );
    }

  }

  /**
   * Normal suggested-topic row with cover, title, tab name, author and an optional more link.
   * Tapping the author name or avatar opens the author's page.
   */
  static final class TopicHolder extends BindableViewHolder
      implements View.OnClickListener {
    @BindView(R.id.iv_cover)
    ImageView mConver;

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_category)
    TextView mCategory;
    @BindView(R.id.tv_more_topic)
    TextView mMore;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.iv_author)
    ImageView mAuthor;

    public TopicHolder(View v) {
      super(v);
    }

    /**
     * Author of the last bound topic. onClick reads this field, so listeners left on a recycled
     * row act on the current item's author.
     */
    private Author author;

    @Override
    public final void bindData(Object data) {
      HomeInfo.Item info = (HomeInfo.Item) data;
      final Topic topic = info.topic;
      // Without a topic, the views keep whatever an earlier bind put in them.
      if (null == topic) return;
      // Selected items show a more link with a fixed label; other items hide it.
      if (info.selected) {
        mMore.setVisibility(View.VISIBLE);
        mMore.setText("查看更多精选内容");
        mMore.setOnClickListener(new HomeTopicClickListener(this));
      } else {
        mMore.setVisibility(View.GONE);
      }
      // The cover URL is the topic's image path with a size suffix appended.
      ImageLoader.loadQuiet(mConver, topic.titleImage + HomeConstants.imageSuffix360);
      mTitle.setText(topic.title);
      // The category shows the tab name looked up from the topic's banner.
      mCategory.setText(UserPrefs.getTabByName(topic.banner));
      author = topic.author;
      // Without an author, the name and avatar are cleared so a recycled row shows none. Listeners
      // set earlier stay attached, but onClick returns early because author is now null.
      if (null == author) {
        mTvAuthor.setText(null);
        mAuthor.setImageDrawable(null);
        return;
      }
      ImageLoader.loadWithPlaceholderRes(mAuthor, author.avatar, R.drawable.shape_empt);
      mTvAuthor.setText(author.name);
      mAuthor.setOnClickListener(this);
      mTvAuthor.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
      // Covers rows whose topic had no author.
      if (author == null) return;
      Navigator.openAuthor(itemView.getContext(), author.id);
    }
  }

  /**
   * Large suggested-topic row with a brief description. It works like TopicHolder, but it has no
   * more link and loads the cover with a wider suffix and a spinner.
   */
  static final class TopicFullHolder extends BindableViewHolder
      implements View.OnClickListener {
    @BindView(R.id.iv_cover)
    ImageView mConver;

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_details)
    TextView mDes;
    @BindView(R.id.tv_category)
    TextView mCategory;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.iv_author)
    ImageView mAuthor;

    public TopicFullHolder(View v) {
      super(v);
    }

    private Author author;

    @Override
    public final void bindData(Object data) {
      HomeInfo.Item info = (HomeInfo.Item) data;
      final Topic topic = info.topic;
      if (null == topic) return;
      ImageLoader.loadWithSpinner(mConver, topic.titleImage + HomeConstants.imageSuffix800Slim);
      mTitle.setText(topic.title);
      mDes.setText(topic.brief);
      // The category label is the tab name followed by a fixed suffix.
      mCategory.setText(String.format("%s主编推荐", UserPrefs.getTabByName(topic.banner)));
      author = topic.author;
      // Same reset as TopicHolder: a missing author clears the views, and the null check in
      // onClick turns off the author tap.
      if (null == author) {
        mTvAuthor.setText(null);
        mAuthor.setImageDrawable(null);
        return;
      }
      ImageLoader.loadWithPlaceholderRes(mAuthor, author.avatar, R.drawable.shape_empt);
      mTvAuthor.setText(author.name);
      mTvAuthor.setOnClickListener(this);
      mAuthor.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
      if (author == null) return;
      Navigator.openAuthor(itemView.getContext(), author.id);
    }
  }

  /**
   * Row of up to four product categories taken from the item's business units. Unlike the other
   * holders it is not static, so it holds the adapter instance.
   */
  class SuggestCategoryHolder extends BindableViewHolder<HomeInfo.Item> {
    @BindView(R.id.category_container)
    LinearLayout mContainer;

    public SuggestCategoryHolder(View itemView) {
      super(itemView);
      clickEnabled = false;
    }

    @Override
    public final void bindData(HomeInfo.Item data) {
      // The row is built only on an item's first bind, or again when the container is empty.
      // Binding an already built item with four children a second time returns here. If the units
      // were null, the container stays empty and the next bind tries again.
      if (!data.highlighted || mContainer.getChildCount() <= 0) {
        data.highlighted = true;
      } else {
        return;
      }
      mContainer.removeAllViews();
      // With weightSum fixed at 4 and weight 1 per child, each child takes a quarter of the width,
      // so three categories leave the last quarter empty.
      mContainer.setWeightSum(4);

      BusinessUnits businessUnits = data.businessUnits;
      if (null == businessUnits) return;

      final BusinessUnits.Category ageCategory = businessUnits.home;

      List<ShopBean.CategoriesBean> categoriesBeens = ageCategory.productCatalogs;
      int childCount = categoriesBeens.size();

      // Categories after the fourth are not shown.
      if (childCount > 4) {
        childCount = 4;
      }
      for (int i = 0; i < childCount; i++) {
        ViewGroup container = mContainer;
        ShopBean.CategoriesBean category = categoriesBeens.get(i);
        // Each listener receives the child's index, so a tap can tell which entry of
        // productCatalogs was chosen.
        HomeCategoryClickListener listener = new HomeCategoryClickListener(this, ageCategory,
            businessUnits, i);
        CategoryItemView itemView = new CategoryItemView(container.getContext());
        itemView.setCategory(category);
        itemView.setOnClickListener(listener);
        // A zero width combined with weight lets the layout share the row's width by weight.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        container.addView(itemView, params);
      }
    }
  }

}
