/*
 * Utility methods in four groups: platform and Google Play services checks with lazily cached
 * results, logging helpers, WorkManager enum converters, and a reader and writer for a
 * length-prefixed Parcel field layout. Every Parcel field starts with an int header whose upper 16
 * bits hold the data size, or are all set when the size follows in the next int. Writers use
 * startObjectHeader and finishObjectHeader around each object, so the size is back-filled once the
 * data is written. Readers use readFieldSize and then jump to start plus size, so each read ends
 * at the next header. The remaining methods adapt billing data into a Room table and set up views,
 * clicks and argument checks.
 */
package app.platform.util;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.collection.ArraySet;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;

import app.data.dao.SkuDetailsDao;
import app.data.dao.SkuDetailsDaoImpl;
import app.model.AugmentedSkuDetails;
import app.ui.feedback.ClickSoundListener;
import app.ui.feedback.NullableClickSoundListener;
import app.analytics.AnalyticsTracker;
import app.analytics.FirebaseTracker;
import app.ralvatix.play.widgets.GameOptionButton;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.GoogleSignatureVerifier;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class AppUtils {

    /**
     * Asks AppOpsManager whether callerPackage belongs to callingUid. checkPackage returns
     * normally on a match and throws SecurityException otherwise, so the result is true only when
     * no exception escaped. Exceptions other than SecurityException propagate to the caller.
     */
    @TargetApi(19)
    public static boolean isPackageAllowedByAppOps(Context context, int callingUid, String callerPackage) {
        boolean allowed = false;
        try {
            ((AppOpsManager) context.getSystemService("appops")).checkPackage(callingUid, callerPackage);
            allowed = true;
        } catch (SecurityException e) {
        }
        return allowed;
    }

    /**
     * Lazy cache for isServicesUpdaterPresent: null means not yet computed. After the first call
     * it holds the answer for the rest of the process.
     */
    public static Boolean hasServicesUpdater;

    public static boolean isServicesUpdaterPresent(Context context) {
        if (hasServicesUpdater == null) {
            PackageManager packageManager = context.getPackageManager();
            // Both system features must be present. A device that reports only one of them caches
            // false.
            hasServicesUpdater = Boolean.valueOf(packageManager.hasSystemFeature("com.google.android.feature.services_updater") && packageManager.hasSystemFeature("cn.google.services"));
        }
        return hasServicesUpdater.booleanValue();
    }


    /**
     * Cache used only on the preview path of isAtLeastR. Release builds return before it is read
     * or written, so it stays null there.
     */
    public static Boolean isAtLeastRPreview;

    /**
     * Decides in stages. Below SDK 29 the answer is false. SDK 30 or higher with the release
     * codename is true. Anything else counts only if the codename is a single letter from R to Z,
     * and then the result also depends on the build brand, ID and incremental number. For example,
     * SDK 29 with codename "Q" returns false at the letter check, while codename "R" goes on to
     * the cached build test.
     */
    public static boolean isAtLeastR() {
        if (!(Build.VERSION.SDK_INT >= 29)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 30 && Build.VERSION.CODENAME.equals("REL")) {
            return true;
        }
        String codenameString = Build.VERSION.CODENAME;
        // A codename such as "REL" or "Tiramisu" has more than one character and fails here. Only
        // single-letter preview codenames pass.
        boolean isR = codenameString.length() == 1 && codenameString.charAt(0) >= 'R' && codenameString.charAt(0) <= 'Z';
        if (!isR) {
            return false;
        }
        // The build properties do not change while the process runs, so the first evaluation is
        // reused.
        if (isAtLeastRPreview != null) {
            return isAtLeastRPreview;
        }
        try {
            // All four conditions must hold: the brand is "google", the build ID does not start
            // with either excluded prefix, and INCREMENTAL parses to a number at or above the
            // threshold. The result is logged as a warning when it is false.
            isAtLeastRPreview = "google".equals(Build.BRAND) && !Build.ID.startsWith("RPP1") && !Build.ID.startsWith("RPP2") && Integer.parseInt(Build.VERSION.INCREMENTAL) >= 6301457;
            if (!isAtLeastRPreview) {
                Log.w("PlatformVersion", "Build version must be at least 6301457 to support R in gmscore");
            }
        } catch (NumberFormatException e) {
            // A non-numeric INCREMENTAL string gives the benefit of the doubt: the result is true
            // and is cached that way.
            isAtLeastRPreview = true;
        }
        return isAtLeastRPreview;
    }

    /**
     * Lazy cache for hasCnGoogleFeature, with the same null-until-first-call rule as the other
     * Boolean caches.
     */
    public static Boolean hasCnGoogle;



    /**
     * Accepts uid only after two checks. The uid must own the Play services package according to
     * app ops, and that package's signing data must pass GoogleSignatureVerifier. A missing
     * package, a null PackageInfo or a failed check all yield false rather than an exception.
     */
    public static boolean isGoogleSignatureValid(Context context, int uid) {
        // This check comes first and is cheap. A uid that does not own the package fails here,
        // before the package manager or the verifier is touched.
        if (!isPackageAllowedByAppOps(context, uid, "com.google.android.gms")) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flag 64 is passed to getPackageInfo so that the returned info carries the data the
            // verifier checks below.
            PackageInfo googlePlayServicesPackageInfo = packageManager.getPackageInfo("com.google.android.gms", 64);
            GoogleSignatureVerifier instance = GoogleSignatureVerifier.getInstance(context);
            Objects.requireNonNull(instance);
            if (googlePlayServicesPackageInfo == null) {
                return false;
            }
            if (GoogleSignatureVerifier.zzb(googlePlayServicesPackageInfo, false)) {
                return true;
            }
            // This is reached only when the check with false failed. Passing with true is then
            // accepted only if honorsDebugCertificates(context) holds.
            if (!GoogleSignatureVerifier.zzb(googlePlayServicesPackageInfo, true)) {
                return false;
            }
            if (GooglePlayServicesUtilLight.honorsDebugCertificates(context)) {
                return true;
            }
            Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.");
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            if (Log.isLoggable("UidVerifier", 3)) {
                Log.d("UidVerifier", "Package manager can't find google play services package, defaulting to false");
            }
            return false;
        }
    }

    /**
     * Reads the feature once and caches it in hasCnGoogle. The manifest feature string is the only
     * input.
     */
    @TargetApi(21)
    public static boolean hasCnGoogleFeature(Context context) {
        if (hasCnGoogle == null) {
            hasCnGoogle = Boolean.valueOf(context.getPackageManager().hasSystemFeature("cn.google"));
        }
        return hasCnGoogle.booleanValue();
    }

    /**
     * Copies source to target in 1024-byte chunks and returns the byte count. For example, 2500
     * bytes are read as 1024, 1024 and 452, then -1 ends the loop, and 2500 is returned. With
     * closeStreams set, both streams are closed on success and on failure, and errors from close
     * are swallowed so they never mask the result.
     */
    @Deprecated
    public static long copyStream(InputStream source, OutputStream target, boolean closeStreams) throws IOException {
        byte[] buffer = new byte[1024];
        long total = 0;
        try {
            while (true) {
                // read may return fewer bytes than asked. Only the returned count is written and
                // added, so a short read never writes stale buffer bytes.
                int read = source.read(buffer, 0, 1024);
                if (read == -1) {
                    break;
                }
                total += (long) read;
                target.write(buffer, 0, read);
            }
        } catch (Throwable failure) {
            // Closing happens before the rethrow, so the caller gets the original failure and
            // never an IOException from close.
            if (closeStreams) {
                if (source != null) {
                    try {
                        source.close();
                    } catch (IOException e) {
                    }
                }
                if (target != null) {
                    try {
                        target.close();
                    } catch (IOException e2) {
                    }
                }
            }
            // The original Throwable is rethrown unchanged after cleanup, whether it is an
            // IOException or an unchecked error.
            throw failure;
        }
        // Success path: streams are closed only when the caller asked, so a caller passing false
        // keeps ownership of both.
        if (closeStreams) {
            try {
                source.close();
            } catch (IOException e) {
            }
            if (target != null) {
                try {
                    target.close();
                } catch (IOException e2) {
                }
            }
        }
        return total;
    }

    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /**
     * Every log helper below routes its tag through this prefix; for example, tagFor("Uploader")
     * gives "TransportRuntime.Uploader".
     */
    public static String tagFor(String backendName) {
        return "TransportRuntime." + backendName;
    }

    /**
     * The message is built with String.format before Log.d is called, so the formatting cost is
     * paid even when debug logging is filtered out.
     */
    public static void logDebug(String tag, String messageFormat, Object arg1) {
        Log.d(tagFor(tag), String.format(messageFormat, arg1));
    }

    public static void logDebugArgs(String tag, String messageFormat, Object... args) {
        Log.d(tagFor(tag), String.format(messageFormat, args));
    }

    public static void logInfo(String tag, String message) {
        Log.i(tagFor(tag), message);
    }

    /**
     * messageFormat is passed to Log.e as is, without formatting, and the throwable's stack trace
     * is attached.
     */
    public static void logError(String tag, String messageFormat, Throwable exception) {
        Log.e(tagFor(tag), messageFormat, exception);
    }

    /**
     * Syncs the augmented_sku_details table with a fresh billing list in two phases. First it
     * deletes every row whose sku is not in the list. Then it inserts one AugmentedSkuDetails per
     * entry, each in its own transaction. A failure partway through inserts leaves the delete and
     * the earlier inserts committed.
     */
    public static void replaceAugmentedSkuDetails(SkuDetailsDao dao, List<? extends SkuDetails> skuDetailsList) {
        Intrinsics.checkNotNullParameter(skuDetailsList, "skuDetailsList");
        List<? extends SkuDetails> list = skuDetailsList;
        // Holds only the sku strings, in list order. They are both the bind values for the delete
        // and its placeholder count.
        ArrayList<String> skus = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<? extends SkuDetails> it = list.iterator();
        while (it.hasNext()) {
            skus.add(it.next().getSku());
        }
        // The cast ties this method to SkuDetailsDaoImpl: any other SkuDetailsDao implementation
        // fails here with ClassCastException.
        SkuDetailsDaoImpl daoImpl = (SkuDetailsDaoImpl) dao;
        // Room refuses blocking database work inside a suspending transaction, so this check comes
        // before any statement is compiled.
        daoImpl.__db.assertNotSuspendingTransaction();
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM augmented_sku_details WHERE sku NOT IN (");
        // Adds one "?" per sku, comma separated. For example, three skus produce "NOT IN (?,?,?)",
        // matching the bind loop below.
        StringUtil.appendPlaceholders(sb, skus.size());
        sb.append(")");
        SupportSQLiteStatement statement = daoImpl.__db.compileStatement(sb.toString());
        Iterator<String> it2 = skus.iterator();
        // SQLite bind indexes start at 1, and each sku takes the next index in the same order the
        // placeholders were written.
        int i = 1;
        while (it2.hasNext()) {
            String sku = it2.next();
            if (sku == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, sku);
            }
            i++;
        }
        // The delete is committed before any insert starts, so rows for skus in the new list are
        // kept and then overwritten or added by the loop below.
        daoImpl.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            daoImpl.__db.setTransactionSuccessful();
        } finally {
            daoImpl.__db.endTransaction();
        }
        // Each entry becomes a row whose amount comes from the first word of its title.
        for (SkuDetails skuDetails : skuDetailsList) {
            // The leading number of the title, if any
            int amount = 0;
            try {
                String titleText = skuDetails.getTitle();
                Intrinsics.checkNotNullExpressionValue(titleText, "skuDetails.title");
                // The title is split on spaces and only the first piece is parsed. "100 Coins"
                // gives 100, while "Coins" throws NumberFormatException and the amount stays 0.
                amount = Integer.parseInt(StringsKt.split(titleText, new String[]{" "}, false, 0).get(0));
            } catch (NumberFormatException e) {
            }
            String sku = skuDetails.getSku();
            Intrinsics.checkNotNullExpressionValue(sku, "skuDetails.sku");
            String type = skuDetails.getType();
            Intrinsics.checkNotNullExpressionValue(type, "skuDetails.type");
            String price = skuDetails.getPrice();
            String title = skuDetails.getTitle();
            String description = skuDetails.getDescription();
            String originalJson = skuDetails.getOriginalJson();
            Intrinsics.checkNotNullExpressionValue(originalJson, "skuDetails.originalJson");
            AugmentedSkuDetails augmentedSkuDetails = new AugmentedSkuDetails(sku, type, price, title, description, originalJson, amount);
            // Each insert runs in its own transaction, repeating the same begin, mark-successful
            // and end order as the delete.
            daoImpl.__db.assertNotSuspendingTransaction();
            daoImpl.__db.beginTransaction();
            try {
                daoImpl.__insertionAdapterOfAugmentedSkuDetails.insert(augmentedSkuDetails);
                daoImpl.__db.setTransactionSuccessful();
            } finally {
                daoImpl.__db.endTransaction();
            }
        }
    }

    /**
     * Replaces any existing click listener on view with a ClickSoundListener that wraps both view
     * and listener. Both arguments must be non-null.
     */
    public static final void setOnSoundClickListener(View view, View.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(view, "$this$setOnSoundClickListener");
        Intrinsics.checkNotNullParameter(listener, "listener");
        view.setOnClickListener(new ClickSoundListener(view, listener));
    }

    /**
     * Decodes a stored int code. 0 and 1 are the only accepted values; anything else throws
     * IllegalArgumentException rather than picking a default.
     */
    public static BackoffPolicy toBackoffPolicy(int value) {
        if (value == 0) {
            return BackoffPolicy.EXPONENTIAL;
        }
        if (value == 1) {
            return BackoffPolicy.LINEAR;
        }
        throw new IllegalArgumentException("Could not convert " + value + " to BackoffPolicy");
    }

    /**
     * Int codes 0 to 4 map in order to NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING and
     * METERED. Any other value throws, so a code stored by newer code fails loudly here.
     */
    public static NetworkType toNetworkType(int value) {
        if (value == 0) {
            return NetworkType.NOT_REQUIRED;
        }
        if (value == 1) {
            return NetworkType.CONNECTED;
        }
        if (value == 2) {
            return NetworkType.UNMETERED;
        }
        if (value == 3) {
            return NetworkType.NOT_ROAMING;
        }
        if (value == 4) {
            return NetworkType.METERED;
        }
        throw new IllegalArgumentException("Could not convert " + value + " to NetworkType");
    }

    /**
     * Inverse of workStateToInt for codes 0 to 5; any other value throws IllegalArgumentException.
     */
    public static WorkInfo.State toWorkState(int value) {
        if (value == 0) {
            return WorkInfo.State.ENQUEUED;
        }
        if (value == 1) {
            return WorkInfo.State.RUNNING;
        }
        if (value == 2) {
            return WorkInfo.State.SUCCEEDED;
        }
        if (value == 3) {
            return WorkInfo.State.FAILED;
        }
        if (value == 4) {
            return WorkInfo.State.BLOCKED;
        }
        if (value == 5) {
            return WorkInfo.State.CANCELLED;
        }
        throw new IllegalArgumentException("Could not convert " + value + " to State");
    }

    /**
     * Uses the enum ordinal, so the result round-trips with toWorkState only while the enum's
     * declaration order matches the codes used there.
     */
    public static int workStateToInt(WorkInfo.State state) {
        switch (state.ordinal()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                throw new IllegalArgumentException("Could not convert " + state + " to int");
        }
    }

    /**
     * Chooses the set type by expected size. Small sets use ArraySet, and larger ones use HashSet.
     * For example, size 100 with prefersValues gives ArraySet, size 200 with prefersValues gives
     * HashSet with load factor 0.75, and size 200 without it gives ArraySet, because that cutoff
     * is 256.
     */
    public static <T> Set<T> newSizedSet(int size, boolean prefersValues) {
        float loadFactor;
        if (prefersValues) {
            loadFactor = 0.75f;
        } else {
            loadFactor = 1.0f;
        }
        // The cutoff is 128 when prefersValues is true and 256 otherwise. Above it, the HashSet is
        // created with the load factor chosen above.
        if (size <= (prefersValues ? 128 : 256)) {
            return new ArraySet<>(size);
        }
        return new HashSet<>(size, loadFactor);
    }



    /**
     * Nullable-field reader. A size of 0 returns null with the position left right after the
     * header. Otherwise it reads the array and moves to start plus size, so the next header is
     * read from the right place.
     */
    public static String[] readStringArrayField(Parcel parcel, int i) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        String[] createStringArray = parcel.createStringArray();
        // Jumping to the recorded end instead of trusting the read keeps the reader aligned even
        // if the data spans more or fewer bytes than createStringArray consumed.
        parcel.setDataPosition(readFieldSize + dataPosition);
        return createStringArray;
    }

    public static ArrayList<String> readStringListField(Parcel parcel, int i) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        ArrayList<String> createStringArrayList = parcel.createStringArrayList();
        parcel.setDataPosition(readFieldSize + dataPosition);
        return createStringArrayList;
    }

    /**
     * Same size-0-means-null rule as the other nullable readers. creator builds each element, and
     * the position is then moved to the end of the field.
     */
    public static <T> T[] readTypedArrayField(Parcel parcel, int i, Parcelable.Creator<T> creator) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        T[] array = (T[]) parcel.createTypedArray(creator);
        parcel.setDataPosition(readFieldSize + dataPosition);
        return array;
    }

    /**
     * Steps over a field of unknown type using only its header size. For extended headers this
     * also consumes the size int.
     */
    public static void skipField(Parcel parcel, int i) {
        int readFieldSize = readFieldSize(parcel, i);
        parcel.setDataPosition(parcel.dataPosition() + readFieldSize);
    }

    // The size sits in the upper 16 bits of the header, or in the next int when those bits are all set.
    public static int readFieldSize(Parcel parcel, int i) {
        // Upper 16 bits not all set means the size is stored inline. For example, header
        // 0x00080003 gives size 8 and leaves the position unchanged.
        if ((i & -65536) != -65536) {
            return (i >> 16) & 65535;
        }
        // Extended form: the real size is in the next int, which this call consumes, so the data
        // starts one int later.
        return parcel.readInt();
    }

    /**
     * Reads the object's opening header, checks its low 16 bits against the fixed marker, and
     * returns the position where the object's data ends. Callers read fields until that position
     * and then pass it to checkNoOverread.
     */
    public static int readSizedHeaderEnd(Parcel parcel) {
        int readInt = parcel.readInt();
        int readFieldSize = readFieldSize(parcel, readInt);
        int dataPosition = parcel.dataPosition();
        // Only the low 16 bits are compared; the size has already been taken from the upper bits
        // or the next int.
        if ((65535 & readInt) != 20293) {
            String valueOf = String.valueOf(Integer.toHexString(readInt));
            throw new SafeParcelReader.ParseException(valueOf.length() != 0 ? "Expected object header. Got 0x".concat(valueOf) : new String("Expected object header. Got 0x"), parcel);
        }
        int end = readFieldSize + dataPosition;
        // end below the start means start plus size overflowed int; end past dataSize means the
        // size claims bytes the Parcel does not have. Both throw ParseException.
        if (end < dataPosition || end > parcel.dataSize()) {
            StringBuilder sb = new StringBuilder(54);
            sb.append("Size read is invalid start=");
            sb.append(dataPosition);
            sb.append(" end=");
            sb.append(end);
            throw new SafeParcelReader.ParseException(sb.toString(), parcel);
        }
        return end;
    }

    /**
     * Used by fixed-width readers: the header's size must match exactly, for example 4 for int,
     * boolean and float and 8 for long, or ParseException is thrown before any data is read.
     */
    public static void validateFieldSize(Parcel parcel, int i, int expectedSize) {
        int readFieldSize = readFieldSize(parcel, i);
        if (readFieldSize != expectedSize) {
            String hexString = Integer.toHexString(readFieldSize);
            StringBuilder sb = new StringBuilder(hexString.length() + 46);
            sb.append("Expected size ");
            sb.append(expectedSize);
            sb.append(" got ");
            sb.append(readFieldSize);
            sb.append(" (0x");
            sb.append(hexString);
            sb.append(")");
            throw new SafeParcelReader.ParseException(sb.toString(), parcel);
        }
    }

    /**
     * Same check and message as validateFieldSize, but for a size already decoded by the caller.
     */
    public static void validateExpectedSize(Parcel parcel, int size, int expectedSize) {
        if (size != expectedSize) {
            String hexString = Integer.toHexString(size);
            StringBuilder sb = new StringBuilder(hexString.length() + 46);
            sb.append("Expected size ");
            sb.append(expectedSize);
            sb.append(" got ");
            sb.append(size);
            sb.append(" (0x");
            sb.append(hexString);
            sb.append(")");
            throw new SafeParcelReader.ParseException(sb.toString(), parcel);
        }
    }

    /**
     * The position must land exactly on end. Stopping short or reading past it both throw
     * ParseException.
     */
    public static void checkNoOverread(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            StringBuilder sb = new StringBuilder(37);
            sb.append("Overread allowed size end=");
            sb.append(end);
            throw new SafeParcelReader.ParseException(sb.toString(), parcel);
        }
    }

    /**
     * Any non-zero int reads as true, so 1 and -1 both give true.
     */
    public static boolean readBooleanField(Parcel parcel, int i) {
        validateFieldSize(parcel, i, 4);
        return parcel.readInt() != 0;
    }

    public static int readIntField(Parcel parcel, int i) {
        validateFieldSize(parcel, i, 4);
        return parcel.readInt();
    }

    /**
     * A size of 0 stands for a null binder. Otherwise the binder is read and the position is moved
     * to the recorded field end.
     */
    public static IBinder readBinderField(Parcel parcel, int i) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        parcel.setDataPosition(dataPosition + readFieldSize);
        return readStrongBinder;
    }

    public static float readFloatField(Parcel parcel, int i) {
        validateFieldSize(parcel, i, 4);
        return parcel.readFloat();
    }

    public static long readLongField(Parcel parcel, int i) {
        validateFieldSize(parcel, i, 8);
        return parcel.readLong();
    }

    /**
     * Same null-on-zero and jump-to-end pattern as the other nullable readers.
     */
    public static Bundle readBundleField(Parcel parcel, int i) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        Bundle readBundle = parcel.readBundle();
        parcel.setDataPosition(dataPosition + readFieldSize);
        return readBundle;
    }

    public static byte[] readByteArrayField(Parcel parcel, int i) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        byte[] createByteArray = parcel.createByteArray();
        parcel.setDataPosition(readFieldSize + dataPosition);
        return createByteArray;
    }

    /**
     * A written empty string still has a non-zero size because of its length prefix, so only a
     * field written as null comes back null here.
     */
    public static String readStringField(Parcel parcel, int i) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        String readString = parcel.readString();
        parcel.setDataPosition(readFieldSize + dataPosition);
        return readString;
    }

    /**
     * The creator reads the object in place. Moving to start plus size afterwards absorbs any
     * difference between what it read and what the header claims.
     */
    public static <T extends Parcelable> T readParcelableField(Parcel parcel, int i, Parcelable.Creator<T> creator) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        T t = (T) (Parcelable) creator.createFromParcel(parcel);
        parcel.setDataPosition(readFieldSize + dataPosition);
        return t;
    }

    /**
     * Writes the header for a known size. For example, id 2 with size 4 writes 0x00040002. A size
     * of 65535 or more cannot fit inline, because all-ones upper bits mark the extended form, so
     * it writes that marker and then the size.
     */
    public static void writeHeaderWithSize(Parcel parcel, int i, int size) {
        if (size >= 65535) {
            parcel.writeInt(i | 0xFFFF0000);
            parcel.writeInt(size);
            return;
        }
        parcel.writeInt(i | (size << 16));
    }

    /**
     * With a null array, writeNull picks between writing a zero-size header, which reads back as
     * null, and writing nothing, which leaves the field absent. The other nullable writers below
     * follow the same rule.
     */
    public static void writeByteArrayField(Parcel parcel, int i, byte[] bytes, boolean writeNull) {
        if (bytes == null) {
            if (writeNull) {
                writeHeaderWithSize(parcel, i, 0);
            }
            return;
        }
        int startObjectHeader = startObjectHeader(parcel, i);
        parcel.writeByteArray(bytes);
        finishObjectHeader(parcel, startObjectHeader);
    }

    /**
     * Null handling matches writeByteArrayField; otherwise the bundle is framed by
     * startObjectHeader and finishObjectHeader.
     */
    public static void writeBundleField(Parcel parcel, int i, Bundle bundle, boolean writeNull) {
        if (bundle == null) {
            if (writeNull) {
                writeHeaderWithSize(parcel, i, 0);
            }
            return;
        }
        int startObjectHeader = startObjectHeader(parcel, i);
        parcel.writeBundle(bundle);
        finishObjectHeader(parcel, startObjectHeader);
    }

    /**
     * The string array is written between startObjectHeader and finishObjectHeader, so the header
     * records its exact byte length.
     */
    public static void writeStringArrayField(Parcel parcel, int i, String[] strings, boolean writeNull) {
        if (strings == null) {
            if (writeNull) {
                writeHeaderWithSize(parcel, i, 0);
            }
            return;
        }
        int startObjectHeader = startObjectHeader(parcel, i);
        parcel.writeStringArray(strings);
        finishObjectHeader(parcel, startObjectHeader);
    }

    /**
     * A zero-size header is written only for null; a non-null string, even an empty one, gets a
     * framed field with a non-zero size.
     */
    public static void writeStringField(Parcel parcel, int i, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeaderWithSize(parcel, i, 0);
            }
            return;
        }
        int startObjectHeader = startObjectHeader(parcel, i);
        parcel.writeString(value);
        finishObjectHeader(parcel, startObjectHeader);
    }

    /**
     * The binder is framed like the other objects, so readBinderField can jump past it by size.
     */
    public static void writeBinderField(Parcel parcel, int i, IBinder binder, boolean writeNull) {
        if (binder == null) {
            if (writeNull) {
                writeHeaderWithSize(parcel, i, 0);
            }
            return;
        }
        int startObjectHeader = startObjectHeader(parcel, i);
        parcel.writeStrongBinder(binder);
        finishObjectHeader(parcel, startObjectHeader);
    }

    /**
     * flags are handed to the object's writeToParcel unchanged, and the object's bytes are
     * measured by the surrounding header calls.
     */
    public static void writeParcelableField(Parcel parcel, int i, Parcelable parcelable, int flags, boolean writeNull) {
        if (parcelable == null) {
            if (writeNull) {
                writeHeaderWithSize(parcel, i, 0);
            }
            return;
        }
        int startObjectHeader = startObjectHeader(parcel, i);
        parcelable.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, startObjectHeader);
    }

    // Each element is written as a presence flag, followed by its size and data when present.
    public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int i, T[] parcelables, int flags, boolean writeNull) {
        // When writeNull is false a null array writes nothing at all, so the field id is simply
        // absent.
        if (parcelables == null) {
            if (writeNull) {
                writeHeaderWithSize(parcel, i, 0);
                return;
            }
            return;
        }
        // The whole array is one field: an element count, then one record per element.
        // finishObjectHeader then back-fills the total size.
        int startObjectHeader = startObjectHeader(parcel, i);
        int length = parcelables.length;
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            T t = parcelables[index];
            // Null elements are written as a single 0 int.
            if (t == null) {
                parcel.writeInt(0);
            } else {
                // The 1 written here is a placeholder. Once the element is written, its byte
                // length replaces the 1 in the same slot. For example, an element taking 12 bytes
                // leaves 12 there, followed by its data.
                int dataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataPosition2 = parcel.dataPosition();
                t.writeToParcel(parcel, flags);
                int dataPosition3 = parcel.dataPosition();
                // Moving back, writing the length and then moving to the saved end lets the next
                // element continue right after this one.
                parcel.setDataPosition(dataPosition);
                parcel.writeInt(dataPosition3 - dataPosition2);
                parcel.setDataPosition(dataPosition3);
            }
        }
        finishObjectHeader(parcel, startObjectHeader);
    }

    // Writes a header with a size placeholder and returns the position where the data starts.
    public static int startObjectHeader(Parcel parcel, int i) {
        // The header always uses the extended form, so the real size goes into the next int
        // whatever the final size turns out to be.
        parcel.writeInt(i | -65536);
        // This 0 is the slot finishObjectHeader overwrites. The returned position is right after
        // it, which is where the object's data begins.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Throws IllegalStateException with no message when expression is false.
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    /**
     * Compares the main Looper with the calling thread's Looper. A thread without a Looper has
     * null there and so fails this check.
     */
    public static void ensureMainThread(String message) {
        if (!(Looper.getMainLooper() == Looper.myLooper())) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Throws only on the main thread; any other thread, with or without a Looper, passes.
     */
    public static void ensureNotMainThread(String message) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Null-tolerant equality: two nulls are equal, and a null never equals a non-null value.
     */
    public static boolean objectsEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Returns the reference for chained use. Objects.requireNonNull throws NullPointerException
     * with the message "null reference".
     */
    public static <T> T checkNotNull(T reference) {
        Objects.requireNonNull(reference, "null reference");
        return reference;
    }

    /**
     * The message object is converted with String.valueOf only when the check fails, so building
     * it costs nothing on success.
     */
    public static <T> T checkNotNullWithMessage(T reference, Object errorMessage) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(String.valueOf(errorMessage));
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentWithMessage(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either throws. A string of spaces
     * passes.
     */
    public static String checkNotEmpty(String value) {
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        throw new IllegalArgumentException("Given String is empty or null");
    }

    public static String checkNotEmptyWithMessage(String value, Object errorMessage) {
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        throw new IllegalArgumentException(String.valueOf(errorMessage));
    }

    // Alternates the characters of both strings; the first may be at most one character longer.
    public static String interleaveStrings(String first, String second) {
        // first may be equal in length to second or exactly one character longer; any other
        // difference throws before anything is built.
        int length = first.length() - second.length();
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(first.length() + second.length());
        // Takes one character from each string per step. "ace" and "bd" give "abcde", while "ab"
        // and "cd" give "acbd".
        for (int i = 0; i < first.length(); i++) {
            sb.append(first.charAt(i));
            if (second.length() > i) {
                sb.append(second.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Null handling matches the other writers; the list is framed like any object field and read
     * back by readStringListField.
     */
    public static void writeStringListField(Parcel parcel, int i, List<String> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeHeaderWithSize(parcel, i, 0);
            }
            return;
        }
        int startObjectHeader = startObjectHeader(parcel, i);
        parcel.writeStringList(list);
        finishObjectHeader(parcel, startObjectHeader);
    }

    // Fills in the size placeholder written by startObjectHeader.
    public static void finishObjectHeader(Parcel parcel, int start) {
        // start minus 4 is the placeholder int written by startObjectHeader. For example, start
        // 100 with data ending at 124 writes 24 at position 96.
        int dataPosition = parcel.dataPosition();
        // The position is restored afterwards so that later writes continue after the data, not
        // after the placeholder.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(dataPosition - start);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Shows or hides the button's progress bar and, when shown, animates its progress to i times
     * 10 over 250 ms. For example, i of 7 animates to 70. When hidden, no animation is started and
     * the current progress is left as it is.
     */
    public static final void updateProgressAnimation(GameOptionButton gameOptionButton, boolean visible, int i) {
        Intrinsics.checkNotNullParameter(gameOptionButton, "gameOptionButton");
        // Passes 0 to setVisibility when visible and 8 otherwise.
        int visibility = visible ? 0 : 8;
        gameOptionButton.progressBar.setVisibility(visibility);
        if (visible) {
            ObjectAnimator animator = ObjectAnimator.ofInt(gameOptionButton.progressBar, "progress", i * 10);
            animator.setDuration(250);
            animator.start();
        }
    }

    /**
     * Casts the tracker to FirebaseTracker, so any other AnalyticsTracker implementation fails
     * with ClassCastException. Only action is forwarded, with null as the second argument.
     */
    public static void trackEvent(AnalyticsTracker analyticsTracker, String action, String label, int mask, Object marker) {
        ((FirebaseTracker) analyticsTracker).logAction(action, null);
    }

    /**
     * Uses system display metrics rather than an app Context, and the cast truncates. For example,
     * 10 dp at density 2.75 is 27.5, which becomes 27 px.
     */
    public static final int dpToPx(int dp) {
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        return (int) (((float) dp) * system.getDisplayMetrics().density);
    }

    /**
     * Unlike setOnSoundClickListener, the listener is not checked for null before
     * NullableClickSoundListener wraps it.
     */
    public static final void setDebouncedClickListener(View view, View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setOnClickListener(new NullableClickSoundListener(view, onClickListener));
    }

    /**
     * Disabled views are drawn at 0.6 alpha and enabled ones at full opacity, so appearance always
     * follows the enabled state.
     */
    public static final void setEnabledWithAlpha(View view, boolean isEnabled) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setEnabled(isEnabled);
        view.setAlpha(isEnabled ? 1.0f : 0.6f);
    }

    /**
     * Passes 0 to setVisibility when isVisible is true and 8 otherwise.
     */
    public static final void setVisibility(View view, boolean isVisible) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setVisibility(isVisible ? 0 : 8);
    }

    public static final String toOnOff(boolean isEnabled) {
        return isEnabled ? "on" : "off";
    }

    /**
     * Reads the format int count, then for each trigger a UTF string parsed as a Uri followed by a
     * boolean. A null array gives an empty set. A count of 0 or less reads nothing and returns an
     * empty set.
     */
    public static Set<Constraints.ContentUriTrigger> deserializeUriList(byte[] byteArray) {
        Set<Constraints.ContentUriTrigger> contentUriTriggers = new HashSet<>();
        if (byteArray == null) {
            return contentUriTriggers;
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArray);
        ObjectInputStream objectInputStream = null;
        try {
            // The ObjectInputStream constructor reads the stream header. If that fails, the outer
            // IOException branch runs and the empty set is returned.
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            try {
                // Triggers are added one at a time, so a read failure partway through keeps those
                // parsed before it.
                for (int i = objectInputStream.readInt(); i > 0; i--) {
                    Constraints.ContentUriTrigger trigger = new Constraints.ContentUriTrigger(Uri.parse(objectInputStream.readUTF()), objectInputStream.readBoolean());
                    contentUriTriggers.add(trigger);
                }
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    byteArrayInputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            } catch (IOException e3) {
                // An IOException inside the loop is printed rather than thrown, and the method
                // returns the set as it stands after both streams are closed.
                e3.printStackTrace();
                if (objectInputStream != null) {
                    try {
                        objectInputStream.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
                }
                try {
                    byteArrayInputStream.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
        } catch (IOException e6) {
            // Reached when the stream header cannot be read, so the set is still empty at this
            // point.
            e6.printStackTrace();
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e7) {
                    e7.printStackTrace();
                }
            }
            try {
                byteArrayInputStream.close();
            } catch (IOException e8) {
                e8.printStackTrace();
                return contentUriTriggers;
            }
        } catch (Throwable failure) {
            // Any non-IO failure, such as a RuntimeException, still closes both streams and is
            // then rethrown.
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e9) {
                    e9.printStackTrace();
                }
            }
            try {
                byteArrayInputStream.close();
            } catch (IOException e10) {
                e10.printStackTrace();
            }
            throw failure;
        }
        // Returned on success and after a handled IOException alike, so callers cannot tell a
        // partial read from a complete one.
        return contentUriTriggers;
    }


}
