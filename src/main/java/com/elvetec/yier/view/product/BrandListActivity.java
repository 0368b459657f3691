/*
 * Shows a brand list with an optional header row, built from the brands passed in the intent as a
 * horizontal strip, followed by every brand fetched from the product service. Fetched brands are
 * sorted by their pinyin first letter and grouped under index letters. Each row is a BrandInfo
 * whose type, headerType or brandType, selects its view holder in BrandAdapter. While sorting, the
 * comparator also writes each compared brand's letter, which the rows, the index bar and the
 * letter search read afterwards. Touching an index letter scrolls the first brand with that letter
 * to the top.
 */
package com.elvetec.yier.view.product;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.product.mode.Brands;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.home.brands.BrandLogoHolder;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.ItemListeners;
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;
import com.elvetec.yier.view.widget.IndexBar;
import com.elvetec.yier.view.widget.ThemeTextView;
import com.elvetec.yier.view.widget.shadow.CircleImageView;
import com.elvetec.yier.view.widget.text.TextDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import kotlin.text.StringsKt;
import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public final class BrandListActivity extends SupportActivity {
  /**
   * Lazily created map from view id to found view, filled by findCachedView.
   */
  private HashMap _$_findViewCache;

  /**
   * Row type codes, stored in each BrandInfo and returned by getItemType to pick the view holder;
   * the two values must differ.
   */
  final int headerType = 100;
  final int brandType = 101;

  @Override public final int getLayoutId() {
    return R.layout.activity_brand_list;
  }

  @Override public final void onInitViews(Bundle savedInstanceState) {
    super.onInitViews(savedInstanceState);
    setTitleText("品牌");
    // Brands for the header strip, read once here and checked for emptiness when the list arrives.
    final ArrayList parcelableArrayListExtra = getIntent().getParcelableArrayListExtra(
        HomeConstants.productBrandKey);
    final RecyclerView mRv = (RecyclerView) findCachedView(R.id.rv_brand_list);
    final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    mRv.setLayoutManager(layoutManager);
    final BrandAdapter adapter = new BrandAdapter();
    // Same id as mRv, so the cache returns that same view.
    RecyclerView rv_brand_list = (RecyclerView) findCachedView(R.id.rv_brand_list);
    rv_brand_list.setAdapter(adapter);
    adapter.setOnItemClickListener(new ItemListeners.OnItemClickListener() {

      @Override public final void onItemClick(View view, int position, Object o) {
        BrandInfo brandInfo = (BrandInfo) o;
        // Header rows are ignored here; the brands inside the strip have their own click listener.
        if (brandInfo.type == brandType) {
          Navigator.openProductBrandDetail(getContext(), brandInfo.brand);
        }
      }
    });
    ((IndexBar) findCachedView(R.id.indexbar)).setOnLetterChangeListener(new IndexBar.OnLetterChangeListener() {

      @Override public final void onLetterChanged(String letter) {
        int len = adapter.list.size();
        // A header row, when present, sits at position 0 with a null brand and is skipped. The
        // first brand row whose letter matches is scrolled to the top.
        for (int i = 0; i < len; i++) {
          Prodcut.BrandBean brand = ((BrandInfo) adapter.list.get(i)).brand;
          String currentIndex = brand == null ? null : brand.letter;
          if (TextUtils.equals(currentIndex, letter)) {
            layoutManager.scrollToPositionWithOffset(i, 0);
            return;
          }
        }
      }
    });
    // The third action shows the loading indicator, the success action hides it once brands
    // arrive, and the error action passes the failure to handleError.
    ApiClient.subscribeResultWithStart(ApiClient.getProductService().brands(), new Action1<Brands>() {
      @Override public final void call(Brands brands) {
        hideLoading();
        // Sorting must run before the rows are built, because the comparator assigns each compared
        // brand's letter. With a single brand no comparison happens, so its letter is left as it
        // was. Every pinyin must be non-empty, since StringsKt.first throws on an empty string.
        Collections.sort(brands.list, BrandPinyinComparator.BY_PINYIN);
        List<BrandInfo> positionList = new ArrayList<>();
        final List<Prodcut.BrandBean> brands1 = brands.list;
        // The header row, when added, takes position 0, and the brand rows follow in sorted order.
        if (!parcelableArrayListExtra.isEmpty()) {
          positionList.add(new BrandInfo(headerType, null, parcelableArrayListExtra));
        }
        for (Prodcut.BrandBean brand : brands1) {
          positionList.add(new BrandInfo(brandType, brand, null));
        }
        adapter.setItems(positionList);
        // Feed the index bar with the distinct letters in sorted order
        Observable.from(brands1).map(new Func1() {
          @Override public final Object call(Object arg) {
            return ((Prodcut.BrandBean) arg).letter;
          }
        }).distinct().toList().subscribe(new Action1() {

          @Override public final void call(Object o) {
            List indexBar = (List) o;
            IndexBar indexbar = (IndexBar) findCachedView(R.id.indexbar);
            indexbar.setLetters(indexBar);
          }
        }, PrintStackTraceAction.PRINT_STACK_TRACE);
      }
    }, new Action1() {

      @Override public final void call(Object throwable) {
        handleError((Throwable) throwable);
      }
    }, new Action0() {

      @Override public final void call() {
        showCircleLoadingDefault();
      }
    });
  }

  public final class BrandViewHolder extends BindableViewHolder {
    /**
     * Intentionally empty: brand rows are bound in BrandAdapter.bindItem instead.
     */
    @Override public final void bindData(Object t) {
    }

    public BrandViewHolder(View view) {
      super(view, true);
    }
  }

  // Swallows clicks on the index letter
  static final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override public final void onClick(View view) {
    }
  }

  /**
   * Holds the header and brand rows. It binds brand rows itself and leaves header rows to the base
   * adapter.
   */
  public final class BrandAdapter extends LoadMoreRecyclerAdapter<BrandInfo> {

    @Override public final BindableViewHolder<BrandInfo> onCreateItemViewHolder(ViewGroup parent, int viewType) {
      BindableViewHolder<BrandInfo> viewHolder;
      // Any other type, in practice headerType, gets the horizontal strip holder.
      if (viewType == brandType) {
        viewHolder = (BindableViewHolder) new BrandViewHolder(
            ViewInflater.inflate(R.layout.holder_product_brand_list, parent));
      } else {
        viewHolder = (BindableViewHolder) new BrandsViewHolder(
            ViewInflater.inflate(R.layout.holder_brand_list_brands, parent));
      }
      return viewHolder;
    }

    @Override public final void bindItem(BindableViewHolder<BrandInfo> holder, int position) {
      String letter = null;
      if (holder instanceof BrandViewHolder) {
        BrandViewHolder brandHolder = (BrandViewHolder) holder;
        List<BrandInfo> list = this.list;
        BrandInfo brandInfo = this.list.get(position);
        // The index letter is shown only on the first brand of each letter group
        boolean sameLetter = false;
        // The previous row is compared only when it is a brand row, so row 0 and the row right
        // after the header always show their letter. For example, Apple and Audi, both A, show the
        // letter only above Apple.
        if (position > 0 && list.get(position - 1).type == brandType) {
          String str = list.get(position - 1).brand.letter;
          if (TextUtils.equals(str, brandInfo.brand.letter)) {
            sameLetter = true;
          }
        }
        View holderView = brandHolder.itemView;
        TextView indexText = (TextView) holderView.findViewById(R.id.tv_index);
        // 8 and 0 are View.GONE and View.VISIBLE.
        indexText.setVisibility(sameLetter ? 8 : 0);
        indexText.setText(brandInfo != null && brandInfo.brand != null ? brandInfo.brand.letter : null);
        indexText.setOnClickListener(NoOpClickListener.INSTANCE);
        Prodcut.BrandBean brand = brandInfo != null ? brandInfo.brand : null;
        ThemeTextView brandName = (ThemeTextView) holderView.findViewById(R.id.tv_brand_name);
        if (brandName != null) {
          brandName.setText(brand != null ? brand.getName() : null);
        }
        // The same variable is reused for the description view.
        brandName = (ThemeTextView) holderView.findViewById(R.id.tv_brand_des);
        if (brandName != null) {
          brandName.setText(brand != null ? brand.getText() : null);
        }
        CircleImageView logo = (CircleImageView) holderView.findViewById(R.id.iv_brand_logo);
        String logoImage = brand != null ? brand.getLogoImage() : null;
        Context context = brandHolder.getContext();
        if (brandInfo != null && brandInfo.brand != null) {
          letter = brandInfo.brand.letter;
        }
        // letter stays null when the row has no brand, so the TextDrawable is then built with
        // null.
        ImageLoader.loadWithDrawable(logo, logoImage, new TextDrawable(context, letter));
      } else {
        // Non-brand holders, which are the header strip, bind through the base adapter.
        super.bindItem(holder, position);
      }
    }

    @Override public final int getItemType(int position) {
      // Returns the stored headerType or brandType, which onCreateItemViewHolder receives as
      // viewType.
      return ((BrandInfo) list.get(position)).type;
    }
  }

  // Sorts brands by the first letter of their pinyin; non-letters go last under "#"
  static final class BrandPinyinComparator<T> implements Comparator<T> {
    /**
     * A shared instance used as a raw Comparator by the brand sort.
     */
    public static final BrandPinyinComparator BY_PINYIN = new BrandPinyinComparator<>();

    @Override public final int compare(T first, T second) {
      return compare((Prodcut.BrandBean) first, (Prodcut.BrandBean) second);
    }

    /**
     * Besides ordering, sets the letter of both brands on every call to the uppercase first pinyin
     * character, or to "#" when that character is not a letter. For example, "apple" vs "banana"
     * sets A and B and returns "A".compareTo("B") = -1, while "7up" vs "apple" returns 1, which
     * places "#" after letters.
     */
    int compare(Prodcut.BrandBean o1, Prodcut.BrandBean o2) {
      int flag;
      if (!Character.isLetter(StringsKt.first(o1.pinyin))) {
        o1.letter = "#";
        // Two names that both start with a non-letter are equal, both under "#".
        if (!Character.isLetter(StringsKt.first(o2.pinyin))) {
          o2.letter = "#";
          return 0;
        }
        o2.letter = String.valueOf(Character.toUpperCase(StringsKt.first(o2.pinyin)));
        return 1;
      } else if (!Character.isLetter(StringsKt.first(o2.pinyin))) {
        o1.letter = String.valueOf(Character.toUpperCase(StringsKt.first(o1.pinyin)));
        o2.letter = "#";
        return -1;
      } else {
        o1.letter = String.valueOf(Character.toUpperCase(StringsKt.first(o1.pinyin)));
        o2.letter = String.valueOf(Character.toUpperCase(StringsKt.first(o2.pinyin)));
        flag = o1.letter.compareTo(o2.letter);
        return flag;
      }
    }
  }

  public final class BrandsViewHolder extends BindableViewHolder {

    /**
     * Builds the inner adapter only on the first bind that has a non-null brand list. Later binds
     * keep the adapter and list from that first bind.
     */
    @Override public final void bindData(Object t) {
      BrandInfo brandInfo = (BrandInfo) t;
      final RecyclerView mRecycer = (RecyclerView) itemView.findViewById(R.id.rv_brands);
      List brands;
      if (brandInfo != null) {
        brands = brandInfo.brands;
      } else {
        brands = null;
      }

      if (brands != null) {
        if (mRecycer.getAdapter() == null) {
          mRecycer.setLayoutManager(new LinearLayoutManager(getContext(),
                  LinearLayoutManager.HORIZONTAL, false));
          InnerBrandAdapter adapter = new InnerBrandAdapter(brands);
          adapter.setOnItemClickListener(new ItemListeners.OnItemClickListener() {

            @Override public void onItemClick(View view, int position, Object o) {
              Prodcut.BrandBean product = (Prodcut.BrandBean) o;
              if (product != null) {
                // Strip items open the brand by id, unlike brand rows, which pass the whole brand
                // to openProductBrandDetail.
                Navigator.openProductBrand(getContext(), product.getId());
              }
            }
          });
          mRecycer.setAdapter(adapter);
        }
      }
    }

    public final class InnerBrandAdapter extends LoadMoreRecyclerAdapter<Prodcut.BrandBean> {

      @Override public final BindableViewHolder<Prodcut.BrandBean> onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return (BindableViewHolder) (new BrandLogoHolder(ViewInflater.inflate(R.layout.holder_home_brands_items, parent)));
      }

      /**
       * The brand list given here is the only content; no later setItems call is made in this
       * file.
       */
      public InnerBrandAdapter(List<? extends Prodcut.BrandBean> t) {
        this.setItems((List) t);
      }
    }

    public BrandsViewHolder(View view) {
      super(view, false);
    }
  }

  /**
   * Looks up each id with findViewById once and caches the result. A null result is stored too,
   * but because get then returns null, the lookup is retried on the next call.
   */
  public final View findCachedView(int id) {
    if (this._$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }
    View view = (View) _$_findViewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      _$_findViewCache.put(id, view);
    }
    return view;
  }

  /**
   * Error action for the index-letter stream: it only prints the stack trace and leaves the index
   * bar unchanged.
   */
  static final class PrintStackTraceAction<T> implements Action1<Throwable> {
    public static final PrintStackTraceAction PRINT_STACK_TRACE = new PrintStackTraceAction<>();

    @Override public final void call(Throwable t) {
      t.printStackTrace();
    }
  }
}
