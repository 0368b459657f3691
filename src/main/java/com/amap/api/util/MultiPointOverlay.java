/*
 * Draws many copies of one icon at geographic points and finds which point a tap hits. addItems
 * converts each item's LatLng to integer map coordinates and files the item into a QuadNode tree.
 * Each frame, draw builds shared vertex and index buffers on a single background thread,
 * re-collects the visible items from the tree when the zoom ratio changes or the visible list is
 * empty, and hands their positions to the first RenderBatch in groups of up to 200. draw also
 * recomputes the rotated icon box that onClick adds to each visible item's position when testing a
 * tap. visibleItems is shared among draw, onClick and addItems, which lock it while reading or
 * clearing it.
 */
package com.amap.api.util;

import android.graphics.Rect;
import android.opengl.Matrix;
import android.os.RemoteException;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapConfig;
import com.autonavi.amap.mapcore.MapProjection;
import com.autonavi.amap.mapcore.interfaces.IMultiPointOverlay;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MultiPointOverlay implements IMultiPointOverlay {
    /**
     * When false, draw does nothing and onClick returns null.
     */
    private boolean visible;
    private String overlayId;
    /**
     * Staging array of x, y, z triples for the points passed to batch.draw.
     */
    private float[] vertexData;
    /**
     * Column-major 4×4 matrix used with android.opengl.Matrix to rotate the icon corners. It is
     * reused on each refresh so that no new array is allocated.
     */
    float[] rotationMatrix;
    float[] cornerVec;//四角点坐标
    float[] resultVec;

    /* 不进行缩放的包围盒 */
    Rect screenRect;

    /**
     * Tap box created on the first click and reused afterwards.
     */
    IntRect clickBounds;
    IntRect itemHitBounds;

    /**
     * 图标的横向锚点,范围：[0,1]
     */
    float anchorU;
    /**
     * 图标的纵向锚点,范围：[0,1]
     */
    float anchorV;

    /**
     * Single worker thread that fills each batch's buffers away from the drawing thread; it is
     * created on the first draw and shut down in destroy.
     */
    private ExecutorService executor;
    /**
     * 正在处理的batch对应的key
     */
    List<String> pendingKeys;

    /**
     * Root of the point tree. It stays null until addItems sees an item with a position, and
     * becomes null again after destroy.
     */
    QuadNode rootNode;

    /**
     * 当前可见的地理范围
     */
    IntRect visibleBounds;

    /**
     * The first list passed to addItems. Later lists are indexed in the tree but are not kept
     * here.
     */
    List<MultiPointItem> items;

    public static Holder holder;
    /**
     * The icon's pixel size scales width and height in draw. When the options give no icon, the
     * default marker is used.
     */
    BitmapDescriptor icon;
    private int vertexStride;

    /**
     * Map scroll position taken from config; it is subtracted from each point before the point is
     * sent for drawing.
     */
    IPoint scrollOffset;

    /**
     * Map units per screen pixel, from the last visible-set refresh in draw. It is 0 until then,
     * which makes the tap tolerance in onClick 0.
     */
    float mapUnitLength;

    /**
     * Icon height and width in map units: mapUnitLength times the icon's pixel size.
     */
    float height;
    float width;

    /**
     * Quad template of four vertices with six floats each. The corners sit at ±0.5, and the last
     * two floats of each vertex run from 0 to 1 across the quad.
     */
    private float[] baseVertices;

    /**
     * Rotated icon box relative to the anchor, in map units. draw writes it, and onClick adds it
     * to an item's position.
     */
    IntRect itemBounds;

    /* 着色器源码 */
    String vertexShader;
    String fragmentShader;
    int shaderProgram;

    static final class Holder extends OverlayBase {
    }

    /**
     * Used only to reach the map core for redraw requests; null after destroy.
     */
    MultiPointManager manager;

    /**
     * 用于生成id的计数
     */
    private static int idCounter = 0;

    /**
     * Sets the defaults, applies the icon and anchor from the options, and builds the single
     * RenderBatch from an anchor-shifted copy of the quad template.
     */
    public MultiPointOverlay(MultiPointOverlayOptions options, MultiPointManager manager) {
        anchorU = 0.5f;
        anchorV = 0.5f;

        icon = BitmapDescriptorFactory.defaultMarker();
        mapUnitLength = 0;
        width = 0f;
        height = 0f;

        rootNode = null;

        visibleBounds = null;

        itemBounds = new IntRect(0, 1, 0, 1);

        visibleItems = new ArrayList<MultiPointItem>();

        baseVertices = new float[]{
                -0.5f, -0.5f, 0f, 0f, 0f, 0f, // 左下
                -0.5f, 0.5f, 0f, 0f, 0f, 1f,  // 左上
                0.5f, 0.5f, 0f, 0f, 1f, 1f,   // 右上
                0.5f, -0.5f, 0f, 0f, 1f, 0f   // 右下
        };

        visible = Boolean.TRUE;


        renderBatches = new ArrayList<RenderBatch>();

        executor = null;
        pendingKeys = new ArrayList<String>();

        vertexStride = 3;
        // 3 × 4 × 50 = 600 floats, which is exactly 200 points of vertexStride 3 and matches the
        // flush at 200 points in draw.
        vertexData = new float[vertexStride * 4 * 50];
        rotationMatrix = new float[16];
        cornerVec = new float[4];
        resultVec = new float[4];

        screenRect = new Rect();
        clickBounds = null;
        itemHitBounds = null;

        originX = 0;
        originY = 0;
        tempVertices = new float[12];

        vertexShader = "precision highp float;\nattribute vec3 aVertex;//\u9876\u70b9\u6570\u7ec4,\u4e09\u7ef4\u5750\u6807\nuniform mat4 aMVPMatrix;//mvp\u77e9\u9635\nvoid main(){\n  gl_Position = aMVPMatrix * vec4(aVertex, 1.0);\n}";
        fragmentShader = "//\u6709\u989c\u8272 \u6ca1\u6709\u7eb9\u7406\nprecision highp float;\nvoid main(){\n  gl_FragColor = vec4(0,0,1,1.0);\n}";
        shaderProgram = -1;

        this.manager = manager;
        if (options != null) {
            if (options.getIcon() != null) {
                icon = options.getIcon();
            }
            this.anchorU = options.getAnchorU();
            this.anchorV = options.getAnchorV();

        }

        float[] vertices = null;
        if (baseVertices != null) {
            // The template is cloned so that baseVertices stays centred and the batch gets its own
            // shifted copy.
            vertices = baseVertices.clone();

            // The shifts touch indices 0/1, 6/7, 12/13 and 18/19, which are the x and y of each
            // six-float vertex. For example, anchorU 1 and anchorV 0 give dx 0.5 and dy −0.5,
            // which move the lower-left corner from (−0.5, −0.5) to (0, 0).
            float dx = this.anchorU - 0.5f;
            float dy = this.anchorV - 0.5f;
            vertices[0] += dx;
            vertices[1] -= dy;

            vertices[6] += dx;
            vertices[7] -= dy;

            vertices[12] += dx;
            vertices[13] -= dy;

            vertices[18] += dx;
            vertices[19] -= dy;
        }

        RenderBatch batch = new RenderBatch(vertices);
        batch.icon = icon;

        // draw renders points only through this first batch.
        renderBatches.add(batch);


    }

    /**
     * Indexes new items in the tree while holding the object lock. An item that lacks an IPoint
     * but has a LatLng gets one from MapProjection.lonlat2Geo; items with neither are skipped.
     * Each positioned item descends from the root. A node whose list already holds more than
     * maxItems entries, at a depth below 40, splits into four quadrants and passes the item to the
     * matching child; otherwise the node keeps the item. Items already in a node stay there when
     * it splits, so a root with limit 50 holds 51 items before the 52nd item moves down.
     */
    @Override
    public final void addItems(List<MultiPointItem> items) {
        synchronized (this) {
            if (this.items == null) {
                this.items = items;
            }

            for (MultiPointItem item : items) {
                // Items that already carry an IPoint keep it and are not projected again.
                if (item != null && item.getLatLng() != null && item.getIPoint() == null) {
                    IPoint iPoint = new IPoint();
                    MapProjection.lonlat2Geo(item.getLatLng().longitude,
                            item.getLatLng().latitude, iPoint);
                    item.setIPoint(iPoint);
                }
            }

            // The root bounds come from the extent of the first list that has positioned items. A
            // later item outside them fails the contains check below and is never inserted.
            MultiPointItem first = firstWithPoint(items);
            if (rootNode == null && first != null) {
                // The scan starts from the head of the list, so first is visited again, which
                // leaves the minimum and maximum unchanged.
                Iterator<MultiPointItem> iterator = items.iterator();
                MultiPointItem item = first;
                int minX = item.getIPoint().x;
                int maxX = item.getIPoint().x;
                int minY = item.getIPoint().y;
                int maxY = item.getIPoint().y;

                while (iterator.hasNext()) {
                    item = iterator.next();
                    if (item == null || item.getIPoint() == null) {
                        continue;
                    }
                    int x = item.getIPoint().x;
                    int y = item.getIPoint().y;
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }

                final IntRect geoRect = new IntRect(minX, maxX, minY, maxY);
                rootNode = new QuadNode(geoRect);
            }
            for (MultiPointItem item : items) {
                if (item != null && item.getIPoint() != null) {
                    QuadNode sNode = rootNode;
                    //构造四叉树
                    IPoint iPoint = item.getIPoint();
                    if (sNode.bounds.contains(iPoint.x, iPoint.y)) {
                        int x = iPoint.x;
                        int y = iPoint.y;
                        while (true) {
                            if (sNode.items == null) {
                                sNode.items = new ArrayList<MultiPointItem>();
                            }
                            // The depth cap of 40 stops the descent: at that depth a node keeps
                            // every item it receives. This prevents endless splitting when many
                            // items share one position.
                            if (sNode.items.size() > sNode.maxItems && sNode.depth < 40) {
                                if (sNode.children == null) {
                                    sNode.children = new ArrayList<QuadNode>(4);
                                    // 顺序：左上、右上、左下、右下
                                    sNode.children.add(new QuadNode(sNode.bounds.left, sNode.bounds.midX, sNode.bounds.top, sNode.bounds.midY, sNode.depth + 1));
                                    sNode.children.add(new QuadNode(sNode.bounds.midX, sNode.bounds.right, sNode.bounds.top, sNode.bounds.midY, sNode.depth + 1));
                                    sNode.children.add(new QuadNode(sNode.bounds.left, sNode.bounds.midX, sNode.bounds.midY, sNode.bounds.bottom, sNode.depth + 1));
                                    sNode.children.add(new QuadNode(sNode.bounds.midX, sNode.bounds.right, sNode.bounds.midY, sNode.bounds.bottom, sNode.depth + 1));
                                }

                                if (sNode.children == null) {
                                    break;
                                } else {
                                    // A point lying exactly on midY or midX goes to the bottom or
                                    // right child, because only strictly smaller values choose the
                                    // top or left child.
                                    if (y < sNode.bounds.midY) {
                                        if (x < sNode.bounds.midX) {
                                            sNode = sNode.children.get(0);
                                        } else {
                                            sNode = sNode.children.get(1);
                                        }
                                    } else {
                                        if (x < sNode.bounds.midX) {
                                            sNode = sNode.children.get(2);
                                        } else {
                                            sNode = sNode.children.get(3);
                                        }
                                    }
                                }
                            } else {
                                sNode.items.add(item);
                                break;
                            }
                        }
                    }
                }
            }

            // Emptying the visible list makes the next draw re-collect from the tree, so new items
            // appear without a change of zoom.
            synchronized (visibleItems) {
                visibleItems.clear();
            }
        }
        // The redraw is requested after the lock is released.
        requestRedraw();
    }

    @Override
    public final void addItem(MultiPointItem item) {
        synchronized (this) {

        }
        requestRedraw();
    }

    List<MultiPointItem> visibleItems;
    float[] tempVertices;

    /*RenderBatch 列表*/
    List<RenderBatch> renderBatches;
    int originX;
    int originY;

    /**
     * Renders the visible points. Each frame it first queues buffer building for any batch that is
     * neither ready nor already queued. Next it refreshes the visible set when needed. Finally it
     * copies each visible point's offset from the scroll position into vertexData and calls
     * batch.draw every 200 points, plus once more for the remainder. Until the first batch's
     * buffers are built, points are skipped rather than drawn.
     */
    @Override
    public final void draw(MapConfig config, float[] viewMatrix, float[] projectionMatrix) {
        if (visible) {
            // destroy shuts the executor down and sets it to null, so a later draw would create a
            // new one.
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            for (final RenderBatch batch : renderBatches) {
                if (batch != null && (!batch.ready)) {
                    // The batch's identity-hash string is the key in pendingKeys, so a batch is
                    // not queued again while its task is pending.
                    final String key = "" + batch.hashCode();

                    if (pendingKeys.contains(key)) {
                        continue;
                    }
                    pendingKeys.add(key);
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (!batch.ready) {
                                float[] templateVertices = batch.templateVertices;
                                if (templateVertices != null) {
                                    if (batch.vertexBuffer == null) {
                                        // Holds 200 copies of the template: length × 200 floats at
                                        // 4 bytes each, so a 24-float template needs 19,200 bytes.
                                        ByteBuffer vvbb = ByteBuffer.allocateDirect(
                                                templateVertices.length * 200 * 4);
                                        vvbb.order(ByteOrder.nativeOrder());
                                        batch.vertexBuffer = vvbb.asFloatBuffer();
                                    }

                                    batch.vertexBuffer.clear();

                                    // 填充200组顶点数据
                                    for (int i = 0; i < 200; i++) {
                                        int vertexIndex = 0;
                                        for (float v : templateVertices) {
                                            // Position 3 of each vertex, counted modulo
                                            // componentCount, gets the copy number i instead of
                                            // the template value. Every copy of the quad therefore
                                            // carries its slot, 0 to 199, within one draw call.
                                            if (vertexIndex % batch.componentCount == 3) {
                                                batch.vertexBuffer.put((float) i); // 点的序号
                                            } else {
                                                batch.vertexBuffer.put(v);
                                            }
                                            vertexIndex++;
                                        }
                                    }
                                    // Rewinds the buffer so that it is read from the start.
                                    batch.vertexBuffer.position(0);

                                    // ============ 生成索引缓冲区 ============
                                    if (batch.indexBuffer == null) {
                                        // 每个点4个顶点，6个索引（2个三角形）
                                        ByteBuffer iibb = ByteBuffer.allocateDirect(200 * 6 * 2);
                                        iibb.order(ByteOrder.nativeOrder());
                                        batch.indexBuffer = iibb.asShortBuffer();

                                        // Quad i uses vertices 4i to 4i+3 and two triangles,
                                        // (0,1,2) and (0,2,3). For i = 2 the indices are 8, 9, 10,
                                        // 8, 10, 11. The largest index, 799, fits in a short.
                                        short[] indices = new short[200 * 6];
                                        for (int i = 0; i < 200; i++) {
                                            // 三角形1: 0,1,2
                                            indices[i * 6 + 0] = (short) (i * 4 + 0);
                                            indices[i * 6 + 1] = (short) (i * 4 + 1);
                                            indices[i * 6 + 2] = (short) (i * 4 + 2);
                                            // 三角形2: 0,2,3
                                            indices[i * 6 + 3] = (short) (i * 4 + 0);
                                            indices[i * 6 + 4] = (short) (i * 4 + 2);
                                            indices[i * 6 + 5] = (short) (i * 4 + 3);
                                        }

                                        batch.indexBuffer.put(indices);
                                        // flip sets the limit to the 1,200 indices written and
                                        // moves the position back to 0.
                                        batch.indexBuffer.flip();
                                    }
                                    // Set only after both buffers are filled; draw checks it
                                    // before writing any points.
                                    batch.ready = true;
                                }
                                // Removing the key lets the batch be queued again if it is later
                                // marked not ready.
                                pendingKeys.remove(key);
                            }
                        }
                    });
                }
            }

            if (renderBatches.size() > 0) {
                // 使用四叉树优化：只查询可见区域的点
                if (rootNode != null) {
                    float s_r = config.getS_r();
                    float s_c = config.getS_c();


                    // The visible set is rebuilt only when getChangeRatio differs from 1.0 or the
                    // list is empty; otherwise the previous frame's set is reused.
                    if (config.getChangeRatio() != 1.0d || visibleItems.size() == 0) {
                        synchronized (visibleItems) {
                            if (config != null) {
                                // The map's current geographic rectangle becomes the query box.
                                // After the first time, visibleBounds is reused instead of being
                                // recreated.
                                Rect rect = config.getGeoRectangle().getRect();
                                if (visibleBounds == null) {
                                    visibleBounds = new IntRect(rect.left, rect.right, rect.top, rect.bottom);
                                } else {
                                    visibleBounds.set(rect.left, rect.right, rect.top, rect.bottom);
                                }
                            }
                            visibleItems.clear();
                            mapUnitLength = config.getMapPerPixelUnitLength();
                            // Converts the icon's pixel size to map units. At 2 units per pixel, a
                            // 32×48 icon is 64 by 96.
                            width = mapUnitLength * icon.getWidth();
                            height = mapUnitLength * icon.getHeight();
                            // collect uses this area to thin or prune tree nodes whose area is
                            // close to it or below it.
                            double verticesArea = width * height * 4 * 4;    // 图标面积的16倍
                            float width1 = width;    // 宽度
                            float height1 = height;    // 高度

                            if (itemBounds == null) {
                                itemBounds = new IntRect(0, 1, 0, 1);
                            }

                            screenRect.set(0, 0, 0, 0);
                            IPoint scale = new IPoint();
                            float anchorU = this.anchorU;
                            float anchorV = this.anchorV;

                            // 缓存旋转矩阵
                            Matrix.setIdentityM(rotationMatrix, 0);
                            // Rotation by −s_r about the z axis; Matrix.rotateM takes the angle in
                            // degrees.
                            Matrix.rotateM(rotationMatrix, 0, -s_r, 0, 0, 1);

                            // 初始化向量
                            resultVec[0] = 0;
                            resultVec[1] = 0;
                            resultVec[2] = 0;
                            resultVec[3] = 0;

                            // 左上角，复用数组减免内存分配
                            cornerVec[0] = -width1 * anchorU;
                            cornerVec[1] = height1 * anchorV;
                            cornerVec[2] = 0;
                            cornerVec[3] = 1;
                            Matrix.multiplyMV(resultVec, 0, rotationMatrix, 0, cornerVec, 0);
                            // The first corner seeds the box, and the other three extend it
                            // through Rect.union. y is subtracted, so corners above the anchor get
                            // smaller box values. With s_r 0, anchor 0.5/0.5 and a 20×10 icon, the
                            // corners at (±10, ±5) give a box from −10 to 10 across and from −5 to
                            // 5 down, relative to scale.
                            screenRect.set((int) (scale.x + resultVec[0]),
                                    (int) (scale.y - resultVec[1]),
                                    (int) (scale.x + resultVec[0]),
                                    (int) (scale.y - resultVec[1]));

                            // 右上角
                            cornerVec[0] = width1 * (1 - anchorU);
                            cornerVec[1] = height1 * anchorV;
                            cornerVec[2] = 0;
                            cornerVec[3] = 1;
                            Matrix.multiplyMV(resultVec, 0, rotationMatrix, 0, cornerVec, 0);
                            screenRect.union((int) (scale.x + resultVec[0]),
                                    (int) (scale.y - resultVec[1]));

                            // 右下角
                            cornerVec[0] = width1 * (1 - anchorU);
                            cornerVec[1] = -height1 * (1 - anchorV);
                            cornerVec[2] = 0;
                            cornerVec[3] = 1;
                            Matrix.multiplyMV(resultVec, 0, rotationMatrix, 0, cornerVec, 0);
                            screenRect.union((int) (scale.x + resultVec[0]),
                                    (int) (scale.y - resultVec[1]));

                            // 左下角
                            cornerVec[0] = -width1 * anchorU;
                            cornerVec[1] = -height1 * (1 - anchorV);
                            cornerVec[2] = 0;
                            cornerVec[3] = 1;
                            Matrix.multiplyMV(resultVec, 0, rotationMatrix, 0, cornerVec, 0);
                            screenRect.union((int) (scale.x + resultVec[0]),
                                    (int) (scale.y - resultVec[1]));

                            // 保存旋转后图标相对锚点的包围盒
                            itemBounds.set(screenRect.left, screenRect.right, screenRect.top, screenRect.bottom);

                            // Collection starts at the root with the full sampling ratio of 1.
                            rootNode.collect(visibleBounds, visibleItems, 1f, verticesArea);
                        }
                    }
                    int dataIndex = 0;

                    if (scrollOffset == null) {
                        scrollOffset = new IPoint();
                    }
                    if (scrollOffset != null && config != null) {
                        scrollOffset.x = config.getS_x();
                        scrollOffset.y = config.getS_y();
                    }
                    // Only the first batch draws. Its buffers describe 200 quads, which limits how
                    // many points go into one call.
                    RenderBatch batch = renderBatches.get(0);
                    synchronized (visibleItems) {
                        for (MultiPointItem item : visibleItems) {
                            IPoint subPoint = item.getIPoint();
                            if (subPoint != null) {
                                // Subtracting in int before the value is stored in the float array
                                // keeps the numbers small; a float holds integers exactly only up
                                // to 2^24.
                                int x = subPoint.x - scrollOffset.x;
                                int y = subPoint.y - scrollOffset.y;
                                // Until the background task finishes, points are dropped for this
                                // frame, not queued.
                                if (batch != null && batch.ready) {
                                    vertexData[dataIndex * vertexStride + 0] = x;
                                    vertexData[dataIndex * vertexStride + 1] = y;
                                    vertexData[dataIndex * vertexStride + 2] = 0;
                                    dataIndex++;
                                    // A full group of 200 fills vertexData up to index 599, so the
                                    // group is drawn and the index restarts at 0.
                                    if (dataIndex >= 200) {
                                        batch.draw(viewMatrix, projectionMatrix, vertexData, width, height, s_r, s_c, dataIndex);
                                        dataIndex = 0;
                                    }
                                }
                            }
                        }
                    }
                    // Draws the leftover group. For example, 450 visible points go out as 200, 200
                    // and 50.
                    if (dataIndex > 0) {
                        batch.draw(viewMatrix, projectionMatrix, vertexData, width, height, s_r, s_c, dataIndex);
                    }
                }
            }

        }
    }


    /**
     * 1.图层可见；2.当前图层的Geo矩形与点击位置有交集
     */
    @Override
    public final MultiPointItem onClick(IPoint p) {
        // Returns the topmost visible item whose rotated icon box overlaps a square of 8 pixels'
        // worth of map units around p, or null if none does.
        MultiPointItem candidate = null;

        if (visible && rootNode != null) {
            if (clickBounds == null) {
                clickBounds = new IntRect(0, 1, 0, 1);
            }
            // At 2.5 map units per pixel, the tolerance is 20, so the tap box spans p ± 20 on each
            // axis.
            int tolerance = (int) (8 * mapUnitLength);
            // 2. 设置点击边界
            clickBounds.set(p.x - tolerance, p.x + tolerance,
                    p.y - tolerance, p.y + tolerance);

            // 3. 如果基础层级的图标不与点击范围相交，直接返回
            if (rootNode == null || rootNode.bounds == null || rootNode.bounds.intersects(clickBounds)) {
                // 4. 检查可见对象
                synchronized (visibleItems) {
                    // 从后往前遍历（后绘制的优先响应点击）
                    for (int i = visibleItems.size() - 1; i >= 0; i--) {
                        // Only items from the last collection are tested, so a point that draw did
                        // not collect cannot be tapped.
                        MultiPointItem item = visibleItems.get(i);
                        IPoint point = item.getIPoint();
                        if (point == null) {
                            continue;
                        }
                        // 5. 没有预计算的图标边界时不响应点击
                        if (itemBounds == null) {
                            return null;
                        }
                        // 6. 获取或创建图标的点击边界
                        if (itemHitBounds == null) {
                            itemHitBounds = new IntRect(0, 1, 0, 1);
                        }

                        // 7. 计算图标的实际点击边界
                        itemHitBounds.set(point.x + itemBounds.left, point.x + itemBounds.right,
                                point.y + itemBounds.top, point.y + itemBounds.bottom);

                        // 8. 边界快速检查
                        boolean contains = false;
                        // This local shadows the itemBounds field and refers to the per-item hit
                        // box.
                        IntRect itemBounds = itemHitBounds;

                        if (clickBounds != null) {
                            // A hit needs the tap box to overlap the icon box.
                            contains = clickBounds.left <= itemBounds.right &&
                                    clickBounds.right >= itemBounds.left &&
                                    clickBounds.top <= itemBounds.bottom &&
                                    clickBounds.bottom >= itemBounds.top;
                        }

                        // The first overlap found when searching from the end wins, so later
                        // entries in the visible list take precedence.
                        if (contains) {
                            candidate = item;
                            break;
                        }
                    }
                }

            }
        }
        return candidate;
    }

    /**
     * Updates the anchor that draw uses when it next rebuilds the hit box. The vertex template was
     * shifted once in the constructor and is not rebuilt here.
     */
    @Override
    public final void setAnchor(float anchorX, float anchorY) {
        this.anchorU = anchorX;
        this.anchorV = anchorY;
        requestRedraw();
    }

    /**
     * Assigns the id on the first call from the class-wide counter and returns the same string
     * afterwards. The first overlay asked gets MultiPointOverlay1.
     */
    @Override
    public final String getId() throws RemoteException {
        if (overlayId == null) {
            idCounter++;
            overlayId = "MultiPointOverlay" + idCounter;
        }
        return overlayId;
    }

    @Override
    public final void setVisible(boolean isVisible) {
        // A redraw is requested only when the visibility actually changes.
        if (visible != isVisible) {
            requestRedraw();
        }
        visible = isVisible;
    }

    /**
     * Called after item, anchor and visibility changes. It calls setRunLowFrame(false) on the map
     * core and does nothing once destroy has dropped the manager.
     */
    private void requestRedraw() {
        if (manager != null && manager.mapView != null) {
            manager.mapView.setRunLowFrame(false);
        }
    }

    /**
     * Returns the first non-null item that has a position, or null when no item does, as with an
     * empty list.
     */
    private static MultiPointItem firstWithPoint(List<MultiPointItem> list) {
        for (MultiPointItem item : list) {
            if (item != null && item.getIPoint() != null) {
                return item;
            }
        }
        return null;
    }

    /**
     * Releases the overlay. Visibility is switched off first, so draw and onClick return early.
     * Then the manager link, icon, item lists, tree root, worker thread and batch buffers are
     * dropped. shutdownNow interrupts a buffer task that is still running.
     */
    @Override
    public final void destroy() {
        visible = false;

        manager = null;
        holder = null;
        originX = 0;
        originY = 0;

        if (icon != null) {
            icon.recycle();
        }
        if (items != null) {
            items.clear();
            items = null;
        }
        if (rootNode != null) {
            // Only the root's child links and its own list are cleared; deeper nodes become
            // unreachable once rootNode is set to null.
            QuadNode node = rootNode;
            node.children = null;
            if (node.items != null) {
                node.items.clear();
            }
            rootNode = null;
        }
        if (visibleItems != null) {
            visibleItems.clear();
        }

        // 安全停止线程池
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        if (pendingKeys != null) {
            pendingKeys.clear();
        }

        if (renderBatches != null) {
            for (RenderBatch batch : renderBatches) {
                if (batch != null) {
                    // 清理缓冲区
                    if (batch.vertexBuffer != null) {
                        batch.vertexBuffer.clear();
                    }
                    if (batch.textureBuffer != null) {
                        batch.textureBuffer.clear();
                    }
                    if (batch.indexBuffer != null) {
                        batch.indexBuffer.clear();
                    }
                    // 释放图标
                    if (batch.icon != null) {
                        batch.icon.recycle();
                    }

                    // 重置批次状态
                    RenderBatch.holder = null;
                    batch.templateVertices=null;
                    batch.ready = false;
                    batch.dirty = false;
                    batch.drawCount = 0;
                    batch.startIndex = 0;
                }
            }
            // With the list empty, a later draw finds no batch to build or to draw.
            renderBatches.clear();
        }
        baseVertices = null;
    }
}
