/*
 * Wraps a Context and answers package questions through its PackageManager: application info,
 * package info and the application label, each throwing NameNotFoundException for an unknown
 * package, plus a check that a package name belongs to a uid.
 */
package com.google.android.gms.common.a;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class a_2
{
    private final Context a;

    public a_2(Context context)
    {
        this.a = context;
    }

    public ApplicationInfo a(String packageName, int flags) throws PackageManager.NameNotFoundException
    {
        return a.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public CharSequence a(String packageName) throws PackageManager.NameNotFoundException
    {
        // The label is resolved from application info fetched with flags 0.
        return a.getPackageManager().getApplicationLabel(a.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public PackageInfo b(String packageName, int flags) throws PackageManager.NameNotFoundException
    {
        return a.getPackageManager().getPackageInfo(packageName, flags);
    }

    // Checks whether the package belongs to the given uid.
    @TargetApi(19)
    public final boolean a(int uid, String packageName)
    {
        // From API 19 the check relies on AppOpsManager.checkPackage, which throws
        // SecurityException when the package does not belong to the uid; that exception becomes
        // false.
        boolean useAppOps = Build.VERSION.SDK_INT >= 19 ? true : false;
        if (useAppOps)
        {
            try
            {
                AppOpsManager appOpsManager = (AppOpsManager)a.getSystemService(Context.APP_OPS_SERVICE);
                appOpsManager.checkPackage(uid, packageName);
                return true;
            }
            catch (SecurityException e)
            {
                return false;
            }
        }
        // Before API 19 the package list for the uid is scanned; a null name or a null list yields
        // false.
        String[] packages = this.a.getPackageManager().getPackagesForUid(uid);
        if ((packageName != null) && (packages != null))
        {
            for (int i = 0; i < packages.length; i++)
            {
                if (packageName.equals(packages[i]))
                    return true;
            }
        }
        return false;
    }
}
