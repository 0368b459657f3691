/*
 * Draggable overlay circle that lets the user pick an app view by dragging over it. On touch down
 * it snapshots the window root views. On each move past a threshold it moves its own window and
 * hit-tests that snapshot, then either outlines the hit view with a separate mask window or passes
 * the point to a web view through JavaScript. On release it saves its position. If a target was
 * found, it walks the windows again to resolve the node and hands it to a web view script or to a
 * CheckWidgetTask; otherwise a short touch counts as a click. A full-screen tags window is kept
 * alongside and cleared whenever the selection changes.
 */
package com.prilania.cysdk.circle;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.prilania.cysdk.beans.EventCache;
import com.prilania.cysdk.beans.ModeEventLog;
import com.prilania.cysdk.event.EventHandler;
import com.prilania.cysdk.hook.ScrollHookHelper;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.ViewNode;
import com.prilania.cysdk.hook.ViewUtil;
import com.prilania.cysdk.core.AppHelper;
import com.prilania.cysdk.common.DisplayUtil;
import com.prilania.cysdk.core.ScreenUtils;
import com.prilania.cysdk.util.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
public final class FloatingCircleView extends ContextFrameLayout {

    /**
     * The overlay windows are placed by absolute x/y measured from the screen's top-left corner.
     */
    private static final int TOP_LEFT = Gravity.LEFT | Gravity.TOP;

    /**
     * The mask and tags windows use these flags, so they never take focus or touches and the app
     * underneath keeps getting input.
     */
    private static final int FLOAT_FLAGS = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

    final CircleManager getCircleManager() {
        return CircleManager.getInstance();
    }

    private final int touchSlop = 10;

    /**
     * Set to 4dp in pixels by the constructor; it is both the distance a move must cover to start
     * dragging and the tap tolerance checked on release.
     */
    private int edgePadding;

    /**
     * Pointer position inside the circle at touch down; it is subtracted from raw positions so the
     * same spot of the circle stays under the finger while moving.
     */
    private float touchOffsetX, touchOffsetY;

    /**
     * Screen-absolute pointer positions. rawMove starts equal to rawDown, so a touch without MOVE
     * events counts as zero movement on release.
     */
    private float rawDownX, rawDownY, rawMoveX, rawMoveY, rawUpX, rawUpY;

    //是否被拖动了
    boolean dragging = false;

    WindowManager mWindowManager;

    /**
     * Window type used for the mask and tags windows; the constructor switches it to TYPE_PHONE
     * below API 19.
     */
    int type = WindowManager.LayoutParams.TYPE_TOAST;

    ContextFrameLayout maskView;
    /**
     * Static, and overwritten with 48dp in pixels by every construction.
     */
    static int dotSize;

    /**
     * Pointer position of the most recent move that ran a hit test.
     */
    private Point point = null;

    /**
     * While true, the mask stays hidden when a target is hit; clear resets it to false.
     */
    boolean tagsHidden = false;

    /**
     * Visible rect of the node chosen during the drag. Null means no target, and on release that
     * decides between click or tag refresh and a selection.
     */
    private Rect viewRect;
    private View hoverView;
    /**
     * Size of the last outlined view, and for web views the origin used to turn the release point
     * into page coordinates.
     */
    private int partWidth, partHeight, partOffsetX, partOffsetY;
    /**
     * Window root views captured at touch down, reused by every hit test of the gesture and
     * dropped on release.
     */
    private View[] viewNodeArray;
    private ViewNode viewNode;
    private Rect curViewRect = new Rect();
    private List<ViewNode> viewNodes = new ArrayList<>();
    private boolean hitTestDone = false;
    private Comparator nodeComparator = new ViewNodeComparator(this);

    /**
     * Both handlers receive this view; viewNodes is cleared before each traversal that uses them
     * and read afterwards.
     */
    private EventHandler hitTestListener = new ViewNodeCollector(this);
    private EventHandler pathListener = new CircleViewMatcher(this);

    TagsWindow tagsWindow;

    @SuppressLint("RtlHardcoded")
    public FloatingCircleView(Context context) {
        super(context);

        setBackgroundDrawable(AppHelper.getDrawable("cy_center_circle"));
        mWindowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        edgePadding = DisplayUtil.dp2px(getContext(), 4.0F);

        dotSize = DisplayUtil.dp2px(getContext(), 48.0F);
        if (Build.VERSION.SDK_INT < 19) {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // The mask window starts at 0x0. It is resized and re-added during a move once a non-web
        // view is hit.
        maskView = new ContextFrameLayout(getContext());
        maskView.setBackgroundDrawable(AppHelper.getDrawable("cydata_hit_view_bg"));
        WindowManager.LayoutParams mlp = new WindowManager.LayoutParams(
                0, 0, type,
                FLOAT_FLAGS,
                PixelFormat.TRANSLUCENT);
        mlp.gravity = TOP_LEFT;
        mlp.setTitle("MaskWindow:" + getContext().getPackageName());
        mWindowManager.addView(maskView, mlp);

        //标签悬浮窗
        tagsWindow = new TagsWindow(getContext());
        tagsWindow.setFloatType(type);
        // An already attached tags window is only made visible; otherwise it is added at the
        // screen size cached by ScreenCapture.
        if (tagsWindow.getParent() != null) {
            tagsWindow.setVisibility(VISIBLE);
        } else {
            WindowManager.LayoutParams tlp = new WindowManager.LayoutParams(
                    ScreenCapture.getScreenWidth(), ScreenCapture.getScreenHeight(), tagsWindow.floatType,
                    FLOAT_FLAGS,
                    PixelFormat.TRANSLUCENT);
            tlp.gravity = TOP_LEFT;
            tlp.setTitle("TagsWindow:" + tagsWindow.getContext().getPackageName());
            ((WindowManager) tagsWindow.getContext().getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE)).addView(tagsWindow, tlp);
        }

        // Cached events are shown at once only when tag display is on.
        if (SdkConfig.getInstance().showTags) {
            tagsWindow.setTags(EventCache.getInstance().events);
        }

        setOnClickListener(new CircleTipClickListener(this));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        boolean ret = false;
        switch (ev.getAction()) {
            // The window list is captured once here, so the whole drag hit-tests the same views,
            // and any tags on screen are removed.
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = ev.getX();
                touchOffsetY = ev.getY();
                rawDownX = ev.getRawX();
                rawDownY = ev.getRawY();
                rawMoveX = ev.getRawX();
                rawMoveY = ev.getRawY();
                dragging = true;
                viewNodeArray = ScreenUtils.getWindowViews();
                tagsWindow.clear();
                break;
            // Cancel is handled exactly like a release.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                rawUpX = ev.getRawX();
                rawUpY = ev.getRawY();
                dragging = false;

                // Every gesture ends with the mask hidden and its stored width zeroed.
                maskView.setVisibility(GONE);
                maskView.getLayoutParams().width = 0;

                //记住最后一次位置
                WindowManager.LayoutParams upParams = (WindowManager.LayoutParams) getLayoutParams();
                // The position saved is the circle window's x/y as clamped during the last move.
                SdkConfig.getInstance().savePosition(upParams.x, upParams.y);

                // No target during the drag: movement under edgePadding on both axes is a tap and
                // fires the click listener; a longer drag just restores the tags window and
                // refreshes tags.
                if (viewRect == null) {
                    if (Math.abs(rawMoveX - rawDownX) < edgePadding
                            && Math.abs(rawMoveY - rawDownY) < edgePadding) {
                        this.performClick();
                    } else {
                        tagsWindow.setVisibility(SdkConfig.getInstance().showTags ? View.VISIBLE : GONE);
                        CircleManager.getInstance().refreshTags();
                    }
                } else {
                    // A target was hit, so the same snapshot is traversed again with pathListener
                    // to resolve the node under the release point.
                    viewNodes.clear();
                    // 反转窗口顺序
                    View[] pathArray = this.viewNodeArray;
                    // With five windows half is 2, so indexes 0 and 4 and then 1 and 3 swap while
                    // 2 stays; the snapshot array is reordered in place.
                    if (pathArray != null && pathArray.length > 1) {
                        int len = pathArray.length;
                        int half = len / 2;
                        for (int i = 0; i < half; i++) {
                            View view = pathArray[i];
                            pathArray[i] = pathArray[len - i - 1];
                            pathArray[len - i - 1] = view;
                        }
                    }

                    ViewUtil.traverseViews(pathArray, pathListener);

                    Logger.logTrace("========================****=======viewNodes.size() = " + viewNodes.size());
                    // The first node found is used here, while the move-time hit test takes the
                    // last one.
                    if (viewNodes.size() > 0) {
                        ViewNode viewNode = viewNodes.get(0);
                        View view = viewNode.mView;
                        viewNode.buildNodeId();
                        Logger.logTrace("========================****=======view = " + view + "-----viewnodeId = " + viewNode.nodeId);
                        if (view instanceof WebView
                                || ScrollHookHelper.isWebView(view)) {

                            // Release point in page units: for example rawUpX 540 with partOffsetX
                            // 40 at density 2.5 gives X = 200. The offsets come from the last move
                            // that hovered a web view.
                            final float x = rawUpX - partOffsetX;
                            final float y = rawUpY - partOffsetY;
                            final float X = x / ScreenCapture.getDensity();
                            final float Y = y / ScreenCapture.getDensity();

                            DisplayUtil.callJs(view, "webviewJSbridge.getTargetElementForEnd", X, Y);
                        } else {
                            // Sorting moves adapter-view nodes to the end of the list; the
                            // viewNode picked above is not affected.
                            Collections.sort(viewNodes, nodeComparator);

                            ModeEventLog mel = new ModeEventLog(getCircleManager().getActivity());
                            mel.setMode(1);
                            viewNode.buildNodeId();
                            mel.indexId = viewNode.nodeId;
                            mel.widgets = viewNode.getWidgets();

                            // The event log JSON is built on the UI thread; CheckWidgetTask gets
                            // the sorted nodes and the nodeId and runs on the thread pool
                            // executor.
                            new CheckWidgetTask(this, "elem", viewNodes, viewNode.nodeId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{mel.toBaseJson().toString()});

                        }
                        // After a selection, clear cancels any pending delayed tags action and
                        // empties the tags window.
                        clear();
                    } else {
                        // Nothing resolved at release, so tags are refreshed as after a plain
                        // drag.
                        CircleManager.getInstance().refreshTags();
                    }

                    // Resetting viewRect makes the next gesture start without a target.
                    viewRect = null;
                    ret = true;

                }

                // The snapshot lives for one gesture only, and any delayed tags action is
                // cancelled.
                viewNodeArray = null;
                removeCallbacks(hideTagsRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves arriving after a release or cancel are ignored.
                if (!dragging) {
                    break;
                }

                rawMoveX = ev.getRawX();
                rawMoveY = ev.getRawY();

                // Movement must reach edgePadding on at least one axis before the circle moves.
                // With edgePadding 8px, a drift of 5px by 3px is ignored, while 9px on x starts
                // moving.
                if (!(Math.abs(rawMoveX - rawDownX) >= edgePadding)
                        && !(Math.abs(rawMoveY - rawDownY) >= edgePadding)) {
                    break;
                }

                WindowManager.LayoutParams params = (WindowManager.LayoutParams) this.getLayoutParams();
                // Subtracting the down offset keeps the grip point: raw 300 minus offset 20 gives
                // x 280. Results are then clamped to zero and to the screen size minus the circle
                // size.
                int newX = (int) (rawMoveX - touchOffsetX);
                int newY = (int) (rawMoveY - touchOffsetY);

                newX = newX < 0 ? 0 : newX;
                newY = newY < 0 ? 0 : newY;
                boolean portrait = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                int maxX = ScreenCapture.getScreenWidth() - this.getWidth();
                int maxY = ScreenCapture.getScreenHeight() - this.getHeight();
                if (portrait) {
                    newX = newX > maxX ? maxX : newX;
                    newY = newY > maxY ? maxY : newY;
                } else {
                    // In landscape the caps are crossed: x is limited by maxY and y by maxX.
                    newX = newX > maxY ? maxY : newX;
                    newY = newY > maxX ? maxX : newY;
                }
                // newY is floored at zero again, since a negative cap could have pushed it below
                // zero.
                newY = newY < 0 ? 0 : newY;

                params.x = newX;
                params.y = newY;
                // The circle window is moved before hit testing, so its own rect read below
                // matches the new position.
                mWindowManager.updateViewLayout(this, params);

                Rect viewsRect = new Rect();
                this.getGlobalVisibleRect(viewsRect);
                // That rect is in the circle's own window, which now sits at params.x, params.y.
                viewsRect.offset(params.x, params.y);
                // Hit testing starts only once the moved circle no longer covers the touch-down
                // point; until then any earlier target is kept.
                if (!viewsRect.contains((int) rawDownX, (int) rawDownY)) {

                    // Each hit test starts clean: target, rect and collected nodes are reset.
                    point = new Point((int) rawMoveX, (int) rawMoveY);
                    viewNode = null;
                    viewRect = null;

                    viewNodes.clear();
                    hitTestDone = false;

                    View[] nodeArray = this.viewNodeArray;
                    //开始碰撞测试
                    ViewUtil.traverseViews(nodeArray, hitTestListener);

                    if (viewNodes.size() > 0) {

                        // The last collected node becomes the target.
                        viewNode = viewNodes.get(viewNodes.size() - 1);

                        viewRect = new Rect();
                        // viewRect is filled with the node's visible area, using the node's
                        // fullScreen flag.
                        DisplayUtil.getVisibleRect(viewNode.mView, viewRect, viewNode.fullScreen);
                        if (viewNode.mView instanceof WebView
                                || ScrollHookHelper.isWebView(viewNode.mView)) {

                            // Kept so the release handler converts its point against the same web
                            // view origin.
                            partOffsetX = viewRect.left;
                            partOffsetY = viewRect.top;

                            final View webView = viewNode.mView;
                            final float x = rawMoveX - viewRect.left;
                            final float y = rawMoveY - viewRect.top;
                            final float X = x / ScreenCapture.getDensity();
                            final float Y = y / ScreenCapture.getDensity();

                            // The web view gets the pointer in page units: rawMoveX 500 with left
                            // 100 at density 2 gives X = 200. No mask is drawn for it, and it is
                            // remembered so its hover can be cancelled later.
                            DisplayUtil.callJs(webView, "webviewJSbridge.getTargetElementForMove", X, Y);
                            hoverView = viewNode.mView;

                        } else {
                            WindowManager.LayoutParams mlp = (WindowManager.LayoutParams) maskView.getLayoutParams();
                            // Mask visibility follows tagsHidden on every hit, but its window is
                            // rebuilt only when the target rect differs from the mask's current
                            // params.
                            maskView.setVisibility(tagsHidden ? GONE : VISIBLE);

                            if (viewRect.left != mlp.x || viewRect.top != mlp.y
                                    || viewRect.width() != mlp.width || viewRect.height() != mlp.height) {
                                mlp.width = viewRect.width();
                                mlp.height = viewRect.height();
                                mlp.x = viewRect.left;
                                mlp.y = viewRect.top;
                                // Removing and adding the mask again applies its new size and
                                // position.
                                mWindowManager.removeView(maskView);
                                mWindowManager.addView(maskView, mlp);
                                // partWidth and partHeight keep the outlined size for
                                // getPartLayoutRect even after the mask width is zeroed on
                                // release.
                                partWidth = viewRect.width();
                                partHeight = viewRect.height();
                                clear();

                                // For a list item with a known index, hideTagsRunnable is posted
                                // with a 3000 ms delay; clear and the release remove it if it has
                                // not run yet.
                                if (viewNode.inList && viewNode.listIndex != -1) {
                                    postDelayed(hideTagsRunnable, 3000);
                                }
                            }
                        }
                    } else {
                        // Nothing under the pointer: the mask is hidden and any web view hovered
                        // earlier gets one cancel-hover call.
                        maskView.setVisibility(GONE);
                        maskView.getLayoutParams().width = 0;
                        clear();

                        if (hoverView != null) {
                            DisplayUtil.callJs(hoverView, "cycenter_bridge.cancelHover");
                            hoverView = null;
                        }
                    }

                }
                ret = true;
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Posted during drags over list items and removed by clear and on release.
     */
    private Runnable hideTagsRunnable = new TagsRefreshAction(this);

    /**
     * True when rect1 contains rect2 and is less than 10px larger on each axis. For example,
     * 100x50 around 95x45 gives true, and 100x50 around 88x50 gives false.
     */
    public static boolean isNearlyEqual(Rect rect1, Rect rect2) {
        return rect1.contains(rect2)
                && rect1.width() - rect2.width() < 10
                && rect1.height() - rect2.height() < 10;
    }

    public static boolean containsRect(Rect rect1, Rect rect2) {
        return rect1.contains(rect2);
    }

    private void clear() {
        removeCallbacks(hideTagsRunnable);
        tagsWindow.setVisibility(GONE);
        tagsWindow.activeTag = null;
        tagsWindow.removeAllViews();
        tagsHidden = false;
    }

    /**
     * Looked up by reflection on first use and cached for later calls.
     */
    private static Method visibleToUserMethod = null;

    /**
     * Calls View's non-public isVisibleToUser through reflection; any reflection failure caught
     * below yields false.
     */
    public static boolean isVisibleToUser(View view) {
        boolean ret = false;
        try {
            if (visibleToUserMethod == null) {
                visibleToUserMethod = Class.forName("android.view.View").getDeclaredMethod(
                        "isVisibleToUser");
                visibleToUserMethod.setAccessible(true);
            }
            ret = (boolean) visibleToUserMethod.invoke(view);
        } catch (IllegalAccessException e) {
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (InvocationTargetException e) {
        }

        return ret;
    }

    final void showFragment(DialogFragment dialogFragment, String tag) {
        getCircleManager().showFragment(dialogFragment, tag);
    }

    public final void setTags(List tags) {
        tagsWindow.setTags(tags);
    }

    public final List<ViewNode> getViewNodes() {
        return viewNodes;
    }

    public final Rect getCurViewRect() {
        return curViewRect;
    }

    public final Point getPoint() {
        return point;
    }

    public final ViewNode getViewNode() {
        return viewNode;
    }

    public final TagsWindow getTagsWindow() {
        return tagsWindow;
    }

    /**
     * 获取当前部分显示rect区域
     */
    public final Rect getPartLayoutRect() {
        // Combines the mask window's current x/y with the size recorded at the last mask resize,
        // so it describes the most recently outlined area.
        Rect rect = new Rect();
        WindowManager.LayoutParams mlp = (WindowManager.LayoutParams) maskView.getLayoutParams();
        rect.left = mlp.x;
        rect.top = mlp.y;
        rect.right = mlp.x + partWidth;
        rect.bottom = mlp.y + partHeight;
        return rect;
    }
}
