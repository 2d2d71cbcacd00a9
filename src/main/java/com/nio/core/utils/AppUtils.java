/*
 * Static helpers over the Android package and activity services: they read facts about a package
 * (system flag, APK path, signatures, label, icon, version), start apps, screens and files through
 * intents, install or uninstall through a shell pm command, and check running activities,
 * processes, tasks and services. Overloads without a Context or package name take the context from
 * UtilsSdk.b().a() and pass its package name to the overload that does the work. Most failures are
 * printed and turned into false, null or 0 rather than thrown. relaunchApp relies on
 * ActivityStackManager to finish the tracked activities before it starts the launch intent.
 */
package com.nio.core.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.nio.android.lego.xhook.core.privacy.sentry.AMPrivacy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    ///////////////////////////////////////////////////////////////////////////
    // App相关工具类
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 判断App是否是系统应用
     *
     * @return {@code true}: 是系统应用<br>{@code false}: 不是系统应用
     */
    public static boolean isSystemApp() {
        // Applies the check to this app's own package.
        return isSystemApp(UtilsSdk.b().a().getPackageName());
    }

    /**
     * 判断App是否是系统应用
     *
     * @param packageName 包名
     * @return {@code true}: 是系统应用<br>{@code false}: 不是系统应用
     */
    public static boolean isSystemApp(final String packageName) {
        if (StrUtils.c(packageName)) {
            return false;
        }
        try {
            PackageManager pm = UtilsSdk.b().a().getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            // A package whose FLAG_SYSTEM bit is set counts as a system app; an unknown package
            // ends in the catch and yields false.
            return ai != null && (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 启动应用
     *
     * @param packageName 包名
     * @param requestCode 请求值
     */
    public static void launchAppForResult(final Activity mActivity, final String packageName, final int requestCode) {
        if (StrUtils.c(packageName)) {
            return;
        }
        // The result comes back to mActivity's onActivityResult tagged with requestCode.
        mActivity.startActivityForResult(IntentUtils.i(packageName), requestCode);
    }

    /**
     * 启动应用
     *
     * @param packageName 包名
     */
    public static void launchApp(final String packageName) {
        if (StrUtils.c(packageName)) {
            return;
        }
        UtilsSdk.b().a().startActivity(IntentUtils.i(packageName));
    }

    /**
     * 重启应用
     */
    public static void relaunchApp(Activity mActivity) {
        // Tracked activities are finished first, so nothing from the old stack remains when the
        // launch intent starts.
        ActivityStackManager.getInstance().finishAllActivities();


        Context context = UtilsSdk.b().a();
        // A package with no launcher entry gives null here; the activities are then already
        // finished and the process keeps running.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The launch request is handed to the system before the process exits.
            mActivity.startActivity(intent);
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 启动应用详情界面
     *
     * @param packageName 包名
     * @param requestCode 请求值
     */
    public static void launchActivityForResult(final Activity mActivity, final String packageName, final int requestCode) {
        if (StrUtils.c(packageName)) {
            return;
        }
        mActivity.startActivityForResult(IntentUtils.p(packageName), requestCode);
    }

    /**
     * 启动应用详情界面
     *
     * @param packageName 包名
     */
    public static void launchActivity(final String packageName) {
        if (StrUtils.c(packageName)) {
            return;
        }
        UtilsSdk.b().a().startActivity(IntentUtils.p(packageName));
    }

    /**
     * 卸载应用
     *
     * @param packageName 包名
     */
    public static boolean uninstallApp(final String packageName, boolean isKeepData) {
        if (StrUtils.c(packageName)) {
            return false;
        }
        // For package a.b with isKeepData true the command becomes
        // LD_LIBRARY_PATH=/vendor/lib:/system/lib pm uninstall -k 'a.b'; the -k option of pm keeps
        // the app's data and cache directories.
        String cmd = "LD_LIBRARY_PATH=/vendor/lib:/system/lib pm uninstall ";
        if (isKeepData) {
            cmd = cmd + "-k ";
        }
        cmd += shellQuote(packageName);
        ShellUtils.CommandResult commandResult = ShellUtils.b(cmd, !isSystemApp(), true);

        // Success is judged only by the text "success" appearing, case-insensitively, in
        // commandResult.b; a null b counts as failure.
        return commandResult.b != null && commandResult.b.toLowerCase().contains("success");
    }

    /**
     * 安装应用
     *
     * @param filePath 安装文件路径
     * @return {@code true}: 安装成功<br>{@code false}: 安装失败
     */
    public static boolean installApp(final String filePath) {
        if (!FileUtils.j0(FileUtils.I(filePath))) {
            return false;
        }
        String cmd = "LD_LIBRARY_PATH=/vendor/lib:/system/lib pm install ";
        // The quoted path lets a file name with spaces or shell characters reach pm as one
        // argument.
        cmd += shellQuote(filePath);
        ShellUtils.CommandResult commandResult = ShellUtils.b(cmd, !isSystemApp(), true);

        return commandResult.b != null && commandResult.b.toLowerCase().contains("success");
    }

    /**
     * 将参数包在单引号中，使 shell 不解释其中的特殊字符
     */
    private static String shellQuote(String value) {
        // Closes the quote, emits an escaped quote and reopens it: it's becomes 'it'\''s', which
        // the shell reads back as it's.
        return "'" + value.replace("'", "'\\''") + "'";
    }

    /**
     * 删除多个文件及文件夹
     *
     * @param files 多个文件
     * @return 是否删除成功
     */
    public static boolean deleteFiles(final File... files) {
        boolean isDelete = true;
        // The non-short-circuit & runs every clean step even after one fails; the result is true
        // only if all steps and every file deletion report true.
        isDelete = isDelete & CleanUtils.d();
        isDelete = isDelete & CleanUtils.f();
        isDelete = isDelete & CleanUtils.h();
        isDelete = isDelete & CleanUtils.g();
        isDelete = isDelete & CleanUtils.c();
        for (File file : files) {
            isDelete = isDelete & CleanUtils.a(file);
        }
        return isDelete;
    }

    /**
     * 删除多个文件及文件夹
     *
     * @param filePaths 多个文件路径
     * @return 是否删除成功
     */
    public static boolean deleteFilesByPath(final String... filePaths) {
        // Builds one File per path in the same order, then hands them to deleteFiles.
        File[] files = new File[filePaths.length];
        int i = 0;
        for (String filePath : filePaths) {
            files[i] = new File(filePath);
            i++;
        }
        return deleteFiles(files);
    }

    /**
     * 返回当前程序名称
     */
    public static synchronized String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;

            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            // If the label is a literal string rather than a resource, labelRes is 0, getString
            // throws, and the method returns null.
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
            return appName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取App安装包路径
     *
     * @return App安装包路径
     */
    public static String getApkPath() {
        return getApkPath(UtilsSdk.b().a().getPackageName());
    }

    /**
     * 获取App安装包路径
     *
     * @param packageName 包名
     * @return App安装包路径
     */
    public static String getApkPath(final String packageName) {
        if (StrUtils.c(packageName)) {
            return null;
        }
        try {
            PackageManager pm = UtilsSdk.b().a().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            // sourceDir holds the path of the base APK of the installed package.
            return pi != null ? pi.applicationInfo.sourceDir : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取签名
     *
     * @return 签名
     */
    public static Signature[] getAppSignatures() {
        return getAppSignatures(UtilsSdk.b().a().getPackageName());
    }

    /**
     * 获取签名
     *
     * @param packageName 包名
     * @return 签名
     */
    public static Signature[] getAppSignatures(final String packageName) {
        if (StrUtils.c(packageName)) {
            return null;
        }
        try {
            PackageManager pm = UtilsSdk.b().a().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return pi != null ? pi.signatures : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取签名的哈希
     *
     * @return 签名的哈希字符串
     */
    public static String getSignatureHash() {
        return getSignatureHash(UtilsSdk.b().a().getPackageName());
    }

    /**
     * 获取签名的哈希
     *
     * @param packageName 包名
     * @return 签名的哈希字符串
     */
    public static String getSignatureHash(final String packageName) {
        Signature[] signatures = getAppSignatures(packageName);
        if (signatures == null) {
            return null;
        }
        // Only the first signature is used. The regex puts a colon before each pair of hex
        // characters that follows another pair, so "AB12CD" becomes "AB:12:CD"; only 0-9 and A-F
        // are grouped.
        return EncryptUtils.f0(signatures[0].toByteArray()).replaceAll("(?<=[0-9A-F]{2})[0-9A-F]{2}", ":$0");
    }

    /**
     * Return the icon of application.
     */
    public static synchronized Bitmap getAppIcon(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // A BitmapDrawable icon is returned directly; any other drawable is rendered into a bitmap.
        Drawable drawable = packageManager.getApplicationIcon(applicationInfo);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // The bitmap takes the drawable's intrinsic size, and the drawable is drawn over its full
        // bounds.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns null for an empty package name or an unknown package; flags 0 means no optional data
     * such as signatures is filled in.
     */
    public static PackageInfo getPackageInfo2() {
        // 取包名
        String packageName = UtilsSdk.b().a().getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        // 返回结果
        PackageInfo pckInfo;
        try {
            // 取包信息
            pckInfo = UtilsSdk.b().a().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            pckInfo = null;
        }

        return pckInfo;
    }

    /**
     * Return the package name of application.
     */
    public static synchronized String getPackageName2(Context context) {
        PackageManager packageManager;
        PackageInfo packageInfo = null;
        try {
            packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            // Any exception, including a missing package, yields null.
            return packageInfo.packageName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 返回当前程序版本号
     */
    public static synchronized int getVersionCode(Context context) {
        // Stays 0 when the lookup fails, so 0 also means the version could not be read.
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;

            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            versionCode = packageInfo.versionCode;
            return versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 返回当前程序版本名
     */
    public static synchronized String getVersionName(Context context) {
        // Stays null when the lookup fails.
        String versionName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;

            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            versionName = packageInfo.versionName;
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * 打开相应的文件
     */
    public static void openFileForResult(Activity mActivity, File f, String type, int requestCode) {
        if (!FileUtils.j0(f)) {
            return;
        }
        mActivity.startActivityForResult(IntentUtils.g(f, type), requestCode);
    }

    public static void openFileForResult(Activity mActivity, String filePath, String type, int requestCode) {
        openFileForResult(mActivity, FileUtils.I(filePath), type, requestCode);
    }


    public static void openFile(File f, String type) {
        if (!FileUtils.j0(f)) {
            return;
        }
        UtilsSdk.b().a().startActivity(IntentUtils.g(f, type));
    }

    public static void openFile(String filePath, String type) {
        openFile(FileUtils.I(filePath), type);
    }

    /**
     * 判断App是否为可调试版本
     */
    public static boolean isAppDebug(Context context) {
        boolean isDebug = false;
        try {
            // FLAG_DEBUGGABLE mirrors the manifest's android:debuggable attribute.
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                isDebug = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDebug;
    }

    /**
     * 判断是否以系统权限进行过 root，可能会弹出 root 授权管理框
     */
    public static boolean isAppRoot2() {
        // Only a zero result.a counts as root; result.c is logged when present to show why it
        // failed.
        ShellUtils.CommandResult result = ShellUtils.a("echo root", true);
        if (result.a == 0) {
            return true;
        }
        if (result.c != null) {
            Log.d("AppUtils", "isAppRoot() called" + result.c);
        }
        return false;
    }


    /**
     * 判断Activity是否在运行
     */
    public static boolean isActivityRunning(final Context context, final Class<?> activity) {
        Intent intent = new Intent(context, activity);
        // When no activity resolves for the class, the method returns false without reading any
        // tasks.
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Looks at up to 10 tasks and matches only a task's base (root) activity, so the class
            // is found only when it started its task.
            List<ActivityManager.RunningTaskInfo> taskInfoList = AMPrivacy.getRunningTasks(am, 10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) {
                    flag = true;
                    break;  //说明它已经启动了
                }
            }
        }
        return flag;
    }

    /**
     * 判断进程是否还在运行
     */
    public static boolean isProcessRunning(final Context context, String processName) {
        boolean flag = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningApps = AMPrivacy.getRunningAppProcesses(activityManager);
        // Matches the exact process name; the loop keeps going after a match, which does not
        // change the result.
        for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningApps) {
            if (runningAppProcess.processName.equals(processName)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 获取App的运行状态，前台/后台
     */
    public static int getAppRunningStatus(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Returns 1 when the first of up to 20 tasks has a top activity from packageName, 2 when a
        // later one does, and 0 otherwise. If the second task is the match, the result is 2.
        List<ActivityManager.RunningTaskInfo> tasksInfo = AMPrivacy.getRunningTasks(activityManager, 20);
        // With no task returned, the status is 0.
        if (tasksInfo.isEmpty()) {
            return 0;
        }
        if (tasksInfo.get(0).topActivity.getPackageName().equals(packageName)) {
            return 1;
        }
        for (ActivityManager.RunningTaskInfo taskInfo : tasksInfo) {
            if (taskInfo.topActivity.getPackageName().equals(packageName)) {
                return 2;
            }
        }
        return 0;
    }


    public static boolean isAppForeground2(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first task is read, and its top activity's package is compared with this app's
        // package name.
        List<ActivityManager.RunningTaskInfo> tasksInfo = AMPrivacy.getRunningTasks(activityManager, 1);
        if (tasksInfo.isEmpty()) {
            return false;
        }
        String packageName = tasksInfo.get(0).topActivity.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return packageName.equals(AppUtils.getPackageName2(context));
    }

    /**
     * 判断服务是否在运行
     */
    public static boolean isServiceRunning(final Context context,
                                           final Class<? extends Service> service) {
        // Reads up to 1024 running services and compares each one's class name with the fully
        // qualified name of the service class.
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningServices(1024);
        for (int i = 0; i < runningService.size(); i++) {
            if (service.getName().equals(
                    runningService.get(i).service.getClassName().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 重启应用
     * FLAG_ACTIVITY_NEW_TASK：使用singleTask启动模式的Activity在系统中只会存在一个实例。
     * 如果这个实例已经存在，intent就会通过onNewIntent传到这个Activity。否则新的Activity实例
     * 就会被创建。这个实例也将成为一个新任务的开始
     * <p>
     * FLAG_ACTIVITY_CLEAR_TOP：如果设置，并且这个Activity已经在当前的任务中运行，因此，不是
     * 启动这个Activity的新实例，而在它上面的所有Activity都将被关闭，然后这个Intent会作为一个新
     * 的Intent投递到老的Activity(现在位于郅上)
     */
    public void restartAppInstance(Context packageContext, Class<?> cls) {
        // Works like ActivityStackManager.restartApp but is an instance method, so it needs an
        // AppUtils object; the process is killed right after the start request.
        Intent intent = new Intent(packageContext, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        packageContext.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
