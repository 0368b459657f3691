package scratchstubs;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.annotation.*;
import com.litesuits.orm.db.enums.AssignType;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SdkProbeTest {
    @Table("SearchInfo")
    public static class Info {
        public Info(String key, String value) { this.key = key; this.value = value; this.type = -1; }
        @PrimaryKey(AssignType.AUTO_INCREMENT) @Column("_id") private int id;
        @Unique @Column("key") private String key;
        @Column("type") private int type;
        @Column("value") public String value;
        @Ignore public Object skip;
        public boolean flag;
    }
    @Table("SkuInfo")
    public static class Sku {
        @Column("id") @PrimaryKey(AssignType.BY_MYSELF) @Unique public int id;
        @Column("count") public int count;
        public String name;
        public long createAt;
    }

    @Test public void appSdkCalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread t = new Thread(() -> com.tencent.smtt.sdk.QbSdk.initX5Environment(app, null));
        t.start(); t.join();
        com.google.android.gms.analytics.GoogleAnalytics ga = com.google.android.gms.analytics.GoogleAnalytics.getInstance(app);
        assertTrue(ga.isInitialized());
        com.google.android.gms.analytics.Tracker tr = ga.newTracker(0);
        tr.enableExceptionReporting(true); tr.setScreenName("x");
        tr.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().setCustomDimension(1, "dev")
            .addProduct(new com.google.android.gms.analytics.ecommerce.Product().setId("1").setName("n"))
            .setProductAction(new com.google.android.gms.analytics.ecommerce.ProductAction(com.google.android.gms.analytics.ecommerce.ProductAction.ACTION_CLICK)).build());
        String channel = com.meituan.android.walle.WalleChannelReader.getChannel(app, "dev");
        assertEquals("dev", channel);
        com.tencent.bugly.crashreport.CrashReport.UserStrategy s = new com.tencent.bugly.crashreport.CrashReport.UserStrategy(app);
        s.setAppChannel(channel);
        com.tencent.bugly.beta.Beta.canShowUpgradeActs.add(Activity.class);
        com.tencent.bugly.Bugly.init(app, "id", false, s);
        com.tencent.bugly.crashreport.CrashReport.postCatchedException(new RuntimeException("x"));
        LiteOrm orm = LiteOrm.newSingleInstance(app, "yier.db");
        orm.setDebugged(true);
        com.umeng.socialize.Config.DEBUG = false;
        com.umeng.socialize.UMShareConfig c = new com.umeng.socialize.UMShareConfig();
        c.isNeedAuthOnGetUserInfo(true);
        com.umeng.socialize.UMShareAPI.get(app).setShareConfig(c);
        com.avos.avoscloud.AVOSCloud.initialize(app, "a", "b");
        com.avos.avoscloud.AVOSCloud.setLastModifyEnabled(true);
        com.avos.avoscloud.AVOSCloud.setDebugLogEnabled(false);
        com.umeng.socialize.PlatformConfig.setWeixin("a", "b");
        com.umeng.socialize.PlatformConfig.setQQZone("a", "b");
        com.umeng.socialize.PlatformConfig.setSinaWeibo("a", "b", "c");
        com.qiniu.android.storage.Configuration conf = new com.qiniu.android.storage.Configuration.Builder().chunkSize(1024*256).putThreshhold(1024*512).connectTimeout(10).responseTimeout(60).build();
        new com.qiniu.android.storage.UploadManager(conf);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void liteOrm() {
        LiteOrm orm = LiteOrm.newSingleInstance(RuntimeEnvironment.getApplication(), "t.db");
        orm.save(new Info("a", "a")); orm.save(new Info("b", "b")); orm.save(new Info("a", "a2"));
        List<Info> infos = orm.query(Info.class);
        assertEquals(2, infos.size()); assertEquals("b", infos.get(0).value); assertEquals("a2", infos.get(1).value);
        assertEquals(-1, infos.get(1).type); assertTrue(infos.get(1).id > 0);
        Sku k = new Sku(); k.id = 7; k.count = 2; k.name = "n"; orm.save(k); k.count = 5; orm.save(k);
        ArrayList<Sku> skus = orm.query(Sku.class);
        assertEquals(1, skus.size()); assertEquals(5, skus.get(0).count); assertEquals("n", skus.get(0).name);
        assertEquals(1, orm.delete(skus.get(0))); assertEquals(0, orm.query(Sku.class).size());
        assertEquals(2, orm.deleteAll(Info.class));
    }

    @Test public void permissionsAndLocation() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final Boolean[] got = new Boolean[1];
        new com.tbruyelle.rxpermissions.RxPermissions(a).request("android.permission.ACCESS_FINE_LOCATION").subscribe(b -> got[0] = b);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("perm req " + Shadows.shadowOf(a).getNextStartedActivityForResult().intent);
        assertNull(got[0]);
        android.app.Fragment f = a.getFragmentManager().findFragmentByTag("RxPermissions");
        f.onRequestPermissionsResult(42, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Boolean.TRUE, got[0]);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        got[0] = null;
        new com.tbruyelle.rxpermissions.RxPermissions(a).request("android.permission.ACCESS_FINE_LOCATION").subscribe(b -> got[0] = b);
        assertEquals(Boolean.TRUE, got[0]);

        final com.amap.api.location.AMapLocation[] loc = new com.amap.api.location.AMapLocation[1];
        com.amap.api.location.AMapLocationClient client = new com.amap.api.location.AMapLocationClient(a);
        client.setLocationOption(new com.amap.api.location.AMapLocationClientOption().setOnceLocation(true));
        client.setLocationListener(l -> loc[0] = l);
        client.startLocation();
        LocationManager lm = (LocationManager) a.getSystemService(android.content.Context.LOCATION_SERVICE);
        System.out.println("providers " + lm.getProviders(true));
        Location l = new Location("gps"); l.setLatitude(31.2); l.setLongitude(121.5); l.setTime(System.currentTimeMillis());
        Shadows.shadowOf(lm).simulateLocation(l);
        for (int i = 0; i < 50 && loc[0] == null; i++) { try { Thread.sleep(20); } catch (Exception e) {} Shadows.shadowOf(Looper.getMainLooper()).idle(); }
        assertNotNull(loc[0]); assertEquals(0, loc[0].getErrorCode()); assertEquals(31.2, loc[0].getLatitude(), 1e-9);
        System.out.println("city '" + loc[0].getCity() + "'");
        com.amap.api.maps.model.LatLng g = new com.amap.api.maps.CoordinateConverter(a).coord(new com.amap.api.maps.model.LatLng(39.908823, 116.397470)).from(com.amap.api.maps.CoordinateConverter.CoordType.GPS).convert();
        System.out.println("gcj " + g);
    }

    @Test public void wechatAndPicker() {
        Application app = RuntimeEnvironment.getApplication();
        com.tencent.mm.opensdk.openapi.IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(app, "wx", false);
        System.out.println("wx register " + api.registerApp("wx") + " installed " + api.isWXAppInstalled() + " support " + api.getWXAppSupportAPI());
        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq(); req.appId = "wx";
        System.out.println("wx send " + api.sendReq(req));
        com.lzy.imagepicker.ImagePicker.getInstance().setCrop(true);
        com.lzy.imagepicker.ImagePicker.getInstance().setFocusWidth(100);
        com.lzy.imagepicker.ImagePicker.getInstance().setFocusHeight(100);
        android.content.Intent in = new android.content.Intent(app, com.lzy.imagepicker.ui.ImageGridActivity.class).putExtra("TAKE", true);
        org.robolectric.android.controller.ActivityController<com.lzy.imagepicker.ui.ImageGridActivity> ctl = Robolectric.buildActivity(com.lzy.imagepicker.ui.ImageGridActivity.class, in).setup();
        com.lzy.imagepicker.ui.ImageGridActivity act = ctl.get();
        org.robolectric.shadows.ShadowActivity.IntentForResult r = Shadows.shadowOf(act).getNextStartedActivityForResult();
        System.out.println("picker started " + r.intent);
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888);
        Shadows.shadowOf(act).receiveResult(r.intent, Activity.RESULT_OK, new android.content.Intent().putExtra("data", bmp));
        System.out.println("picker result " + Shadows.shadowOf(act).getResultCode() + " finishing " + act.isFinishing());
        ArrayList<com.lzy.imagepicker.bean.ImageItem> items = (ArrayList<com.lzy.imagepicker.bean.ImageItem>) Shadows.shadowOf(act).getResultIntent().getSerializableExtra("extra_result_items");
        System.out.println("picked " + items.get(0).path + " exists " + new java.io.File(items.get(0).path).length());
    }
}
