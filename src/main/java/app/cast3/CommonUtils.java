/*
 * Static helpers shared across the package. They cover null and range checks, reflective probes of
 * fragments and activities, string formatting and interleaving, list factories, and small math and
 * geometry routines. Each null-check and throw helper passes its new exception through
 * trimStackTrace with this class's name, so the reported trace starts at the caller and not inside
 * these helpers. buildNonNullMessage also walks the live stack past this class to name the calling
 * method. The only mutable static is serviceClass, which newServiceInstance reads and sets.
 */
package app.cast3;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.KotlinNullPointerException;
import kotlin.UninitializedPropertyAccessException;
import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;

import kotlinx.coroutines.CoroutineDispatcher;

import app.ads.Preconditions;
import app.cast2.MarkerSymbol;
import app.collections.ArrayCollection;
import app.collections.ArrayUtils;
import app.collections.IterableUtils;
import app.coroutines.DispatcherProvidingExecutor;
import app.coroutines.ExecutorDispatcher;
import app.functions.Transformer;
import app.service.DefaultServiceProvider;
import app.service.ServiceProvider;

public class CommonUtils {
    /**
     * Class instantiated by newServiceInstance; whenever it is null at call time it is set to
     * DefaultServiceProvider, otherwise whatever class is assigned here is used.
     */
    public static Class serviceClass;
    public static final MarkerSymbol NO_DECISION = new MarkerSymbol("NO_DECISION", 2);
    public static final CommonUtils DEFAULT = new CommonUtils();
    public static final CommonUtils ALTERNATE = new CommonUtils();

    public static boolean isDebuggable(Context context) {
        boolean z = true;
        try {
            // Bit 2 of the application flags is ApplicationInfo.FLAG_DEBUGGABLE; the result starts
            // as true and stays true if reading the flags throws, so a failure reports the app as
            // debuggable.
            if ((context.getApplicationInfo().flags & 2) == 0) {
                z = false;
            }
        } catch (Exception e) {
        }
        return z;
    }

    // Checks against the platform, support library and AndroidX fragment classes, whichever are present.
    public static boolean isFragment(Object obj) {
        if (obj == null) {
            return false;
        }
        Class cls = null;
        try {
            cls = Class.forName("android.app.Fragment");
        } catch (Exception e) {
        }
        Class cls2 = null;
        try {
            cls2 = Class.forName("android.support.v4.app.Fragment");
        } catch (Exception e2) {
        }
        Class cls3 = null;
        try {
            cls3 = Class.forName("androidx.fragment.app.Fragment");
        } catch (Exception e3) {
        }
        if (cls2 == null && cls3 == null && cls == null) {
            return false;
        }
        // The support class is checked first, then AndroidX, then the platform class; a match on
        // any of them returns true, and an exception from isInstance yields false.
        try {
            if (cls2 == null || !cls2.isInstance(obj)) {
                if (cls3 == null || !cls3.isInstance(obj)) {
                    return cls != null && cls.isInstance(obj);
                }
                return true;
            }
            return true;
        } catch (Exception e4) {
            return false;
        }
    }

    // Substitutes the arguments in order; arguments without a placeholder are appended in brackets.
    public static String formatMessage(String str, Object... objArr) {
        // The first pass converts every argument to its string form and writes it back into the
        // caller's array. Null becomes "null", and a toString that throws is logged as a warning
        // and replaced by a marker built from the class name, identity hash and exception class.
        for (int i = 0; i < objArr.length; i++) {
            Object obj = objArr[i];
            if (obj == null) {
                obj = "null";
            } else {
                try {
                    obj = obj.toString();
                } catch (Exception e) {
                    String name = obj.getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(obj));
                    StringBuilder sb = new StringBuilder(name.length() + 1 + hexString.length());
                    sb.append(name);
                    sb.append('@');
                    sb.append(hexString);
                    String sb2 = sb.toString();
                    Logger logger2 = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    StringBuilder sb3 = new StringBuilder(sb2.length() + 21);
                    sb3.append("Exception during lenientFormat for ");
                    sb3.append(sb2);
                    logger2.log(level, sb3.toString(), (Throwable) e);
                    String name2 = e.getClass().getName();
                    StringBuilder sb4 = new StringBuilder(sb2.length() + 9 + name2.length());
                    sb4.append("<");
                    sb4.append(sb2);
                    sb4.append(" threw ");
                    sb4.append(name2);
                    sb4.append(">");
                    obj = sb4.toString();
                }
            }
            objArr[i] = obj;
        }
        // The second pass fills each %s in order. Example: ("a %s b %s", 1) gives "a 1 b %s", and
        // ("a %s", 1, 2) gives "a 1 [2]".
        StringBuilder sb5 = new StringBuilder((objArr.length * 16) + str.length());
        int i2 = 0;
        int i3 = 0;
        while (i2 < objArr.length) {
            int indexOf = str.indexOf("%s", i3);
            if (indexOf == -1) {
                break;
            }
            sb5.append(str, i3, indexOf);
            sb5.append(objArr[i2]);
            i3 = indexOf + 2;
            i2++;
        }
        // Appends the text after the last filled placeholder, including any placeholders left
        // unfilled.
        sb5.append(str, i3, str.length());
        if (i2 < objArr.length) {
            sb5.append(" [");
            sb5.append(objArr[i2]);
            for (int i4 = i2 + 1; i4 < objArr.length; i4++) {
                sb5.append(", ");
                sb5.append(objArr[i4]);
            }
            sb5.append(']');
        }
        return sb5.toString();
    }

    public static final List listOf(Object... objArr) {
        return objArr.length > 0 ? ArrayUtils.asList(objArr) : EmptyList.a;
    }

    // The first string may be at most one character longer than the second.
    public static String interleave(String str, String str2) {
        int length = str.length();
        int length2 = str2.length();
        // A first string shorter than the second also throws. Characters alternate, starting with
        // the first string: "ace" and "bd" give "abcde", and "ab" and "cd" give "acbd".
        if (length - length2 >= 0) {
            if ((str.length() - length2 > 1 ? 0 : 1) != 0) {
                StringBuilder sb = new StringBuilder(str.length() + str2.length());
                for (int i = 0; i < str.length(); i++) {
                    sb.append(str.charAt(i));
                    if (str2.length() > i) {
                        sb.append(str2.charAt(i));
                    }
                }
                return sb.toString();
            }
        }
        throw new IllegalArgumentException("Invalid input received");
    }

    // Drops every stack frame up to and including the last frame of the given class.
    public static Throwable trimStackTrace(Throwable th, String str) {
        StackTraceElement[] stackTrace = th.getStackTrace();
        int length = stackTrace.length;
        // The loop keeps the last match, so with a trace [x, CommonUtils.a, CommonUtils.b, Caller]
        // only [Caller] remains. If the class never appears, i stays -1, the copy starts at 0 and
        // the whole trace is kept.
        int i = -1;
        for (int i2 = 0; i2 < length; i2++) {
            if (str.equals(stackTrace[i2].getClassName())) {
                i = i2;
            }
        }
        th.setStackTrace((StackTraceElement[]) Arrays.copyOfRange(stackTrace, i + 1, length));
        return th;
    }

    public static final Object[] clearElementAt(int i, Object[] objArr) {
        // A null array throws a NullPointerException naming "array". An index at or past the end
        // leaves the array untouched, and the same array object is returned.
        checkParameterNotNull(objArr, "array");
        if (i < objArr.length) {
            objArr[i] = null;
        }
        return objArr;
    }

    public static void throwNullPointer() {
        KotlinNullPointerException kotlinNullPointerException = new KotlinNullPointerException();
        String name = CommonUtils.class.getName();
        throw ((KotlinNullPointerException) trimStackTrace(kotlinNullPointerException, name));
    }

    public static void throwUninitialized(String str) {
        String message = android.support.v4.media.g_2.a("lateinit property ", str, " has not been initialized");
        UninitializedPropertyAccessException uninitializedPropertyAccessException = new UninitializedPropertyAccessException(message);
        String name = CommonUtils.class.getName();
        throw ((UninitializedPropertyAccessException) trimStackTrace(uninitializedPropertyAccessException, name));
    }

    public static final void appendElement(Appendable appendable, Object obj, Transformer transformer) throws IOException {
        // A transformer, when given, takes precedence and its result is appended. Otherwise null
        // and CharSequence values go straight to append, where the Appendable contract writes null
        // as "null".
        if (transformer != null) {
            appendable.append((CharSequence) transformer.invoke(obj));
            return;
        }
        if (!(obj == null ? true : obj instanceof CharSequence)) {
            if (obj instanceof Character) {
                appendable.append(((Character) obj).charValue());
                return;
            } else {
                appendable.append((CharSequence) String.valueOf(obj));
                return;
            }
        }
        appendable.append((CharSequence) obj);
    }

    public static boolean isActivityAlive(Context context) {
        // Returns false only for a finishing or destroyed Activity, found either as the context
        // itself or as the direct base of a ContextWrapper. Any other context, including an
        // Activity wrapped more than one level deep, counts as alive.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !(activity == null || activity.isFinishing() || activity.isDestroyed());
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity baseActivity = (Activity) contextWrapper.getBaseContext();
                return !(baseActivity == null || baseActivity.isFinishing() || baseActivity.isDestroyed());
            }
        }
        return true;
    }

    public static void checkAngle(int i) {
        // Both ends are inclusive: 0 and 360 pass, while -1 and 361 throw.
        if (i < 0 || i > 360) {
            throw new IllegalArgumentException(String.format("Illegal angle %d: must be >=0 and <= 360", new Object[]{Integer.valueOf(i)}));
        }
    }

    /**
     * A null here raises IllegalStateException, unlike the NullPointerException variants that
     * follow; the message joins the given name with " must not be null".
     */
    public static void checkStateNotNull(Object obj, String str) {
        if (obj == null) {
            IllegalStateException illegalStateException = new IllegalStateException(androidx.appcompat.view.a_2.b(str, " must not be null"));
            String name = CommonUtils.class.getName();
            trimStackTrace(illegalStateException, name);
            throw illegalStateException;
        }
    }

    public static void checkNotNullValue(Object obj) {
        if (obj == null) {
            NullPointerException nullPointerException = new NullPointerException();
            String name = CommonUtils.class.getName();
            trimStackTrace(nullPointerException, name);
            throw nullPointerException;
        }
    }

    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj == null) {
            NullPointerException nullPointerException = new NullPointerException(str);
            String name = CommonUtils.class.getName();
            trimStackTrace(nullPointerException, name);
            throw nullPointerException;
        }
    }

    public static void checkNotNullWithSuffix(Object obj, String str) {
        if (obj == null) {
            NullPointerException nullPointerException = new NullPointerException(androidx.appcompat.view.a_2.b(str, " must not be null"));
            String name = CommonUtils.class.getName();
            trimStackTrace(nullPointerException, name);
            throw nullPointerException;
        }
    }

    /**
     * This method and checkArgumentNotNull both get their message from buildNonNullMessage, which
     * names the calling method and the parameter. They differ only in throwing
     * NullPointerException or IllegalArgumentException.
     */
    public static void checkParameterNotNull(Object obj, String str) {
        if (obj == null) {
            NullPointerException nullPointerException = new NullPointerException(buildNonNullMessage(str));
            String name = CommonUtils.class.getName();
            trimStackTrace(nullPointerException, name);
            throw nullPointerException;
        }
    }

    public static void checkArgumentNotNull(Object obj, String str) {
        if (obj == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(buildNonNullMessage(str));
            String name = CommonUtils.class.getName();
            trimStackTrace(illegalArgumentException, name);
            throw illegalArgumentException;
        }
    }

    public static final List newListBuilder() {
        return new ListBuilder(10);
    }

    // Names the first caller outside this class.
    public static String buildNonNullMessage(String str) {
        // The live stack begins with frames outside this class, such as getStackTrace itself. The
        // first loop advances to the first frame of this class, and the second skips every
        // consecutive frame of it. The next frame is the one named in the message.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        String name = CommonUtils.class.getName();
        int i = 0;
        while (!stackTrace[i].getClassName().equals(name)) {
            i++;
        }
        while (stackTrace[i].getClassName().equals(name)) {
            i++;
        }
        StackTraceElement stackTraceElement = stackTrace[i];
        return androidx.activity.d.e("Parameter specified as non-null is null: method ", stackTraceElement.getClassName(), ".",
                stackTraceElement.getMethodName(), ", parameter ").append(str).toString();
    }

    public static boolean isUserVisible(Object obj) {
        try {
            // Calls the public no-argument getUserVisibleHint reflectively; a null object, a
            // missing method or any other failure returns false. isHidden and isResumed below
            // follow the same pattern.
            return ((Boolean) obj.getClass().getMethod("getUserVisibleHint", new Class[0]).invoke(obj, new Object[0])).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isHiddenFragment(Object obj) {
        try {
            return ((Boolean) obj.getClass().getMethod("isHidden", new Class[0]).invoke(obj, new Object[0])).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isResumedFragment(Object obj) {
        try {
            return ((Boolean) obj.getClass().getMethod("isResumed", new Class[0]).invoke(obj, new Object[0])).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    public static float getInterpolatedFraction(ValueAnimator valueAnimator) {
        // The fraction is play time over duration, capped at 1 and 0 when the duration is not
        // positive, then passed through the animator's interpolator. Example: 150 ms into a 300 ms
        // animation feeds in 0.5, and 400 ms feeds in 1.0.
        return valueAnimator.getInterpolator().getInterpolation(Math.min(valueAnimator.getDuration() > 0 ? ((float) valueAnimator.getCurrentPlayTime()) / ((float) valueAnimator.getDuration()) : 0.0f, 1.0f));
    }

    public static ServiceProvider newServiceInstance() {
        if (serviceClass == null) {
            serviceClass = DefaultServiceProvider.class;
        }
        try {
            // Needs an accessible no-argument constructor. An instantiation or access failure
            // prints its stack trace and returns null to the caller.
            return (ServiceProvider) serviceClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    public static float angleBetween(Point point, Point point2) {
        // Gives the angle in radians of the vector from point to point2, measured from the
        // positive x axis and negated when point2 has the smaller y, so the range is -π to π.
        // Example: (0,0) to (0,5) gives π/2, and (0,0) to (0,-5) gives -π/2. Identical points
        // divide 0 by 0 and give NaN.
        float f = (float) (point2.x - point.x);
        float f2 = (float) (point2.y - point.y);
        return ((float) Math.acos((double) (f / ((float) Math.sqrt((double) ((f2 * f2) + (f * f))))))) * ((float) (point2.y < point.y ? -1 : 1));
    }

    public static boolean isMainThread() {
        // A thread without a looper gets null from myLooper(), which never equals the main looper,
        // so such a thread reports false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static final List singletonListOf(Object obj) {
        List singletonList = Collections.singletonList(obj);
        // The result is a fixed-size, immutable list holding exactly the one element, which may be
        // null.
        checkNotNullWithSuffix(singletonList, "singletonList(...)");
        return singletonList;
    }

    public static final List arrayListOf(Object... objArr) {
        return objArr.length == 0 ? new ArrayList() : new ArrayList(new ArrayCollection(objArr, true));
    }

    public static void throwReifiedCall() {
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    public static final int roundToIntChecked(float f) {
        // NaN is rejected explicitly. Other values go through Math.round, which rounds halves up
        // (2.5 gives 3, -2.5 gives -2) and clamps infinities to the int range.
        if (!Float.isNaN(f)) {
            return Math.round(f);
        }
        throw new IllegalArgumentException("Cannot round NaN value.");
    }

    public static final List shuffledCopy(Iterable iterable) {
        checkParameterNotNull(iterable, "<this>");
        List list = IterableUtils.toMutableList(iterable);
        Collections.shuffle(list);
        return list;
    }

    public static String concatString(String str, Object obj) {
        return str + obj;
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static boolean equalsNullSafe(Object obj, Object obj2) {
        // Two nulls are equal; a null first argument equals only null, otherwise the first
        // argument's equals decides.
        return obj == null ? obj2 == null : obj.equals(obj2);
    }

    public static final List buildList(List list) {
        // Casts to ListBuilder, so a list that did not come from newListBuilder throws
        // ClassCastException before j() is called.
        return ((ListBuilder) list).j();
    }

    public static void checkArgument(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    public static byte toByteChecked(long j) {
        boolean z;
        // The flag is true only for 0 through 255, since a higher bit or a negative sign leaves j
        // >> 8 non-zero. The cast then wraps 128 to 255 into negative bytes; for example, 200
        // becomes -56.
        if (j >> 8 == 0) {
            z = true;
        } else {
            z = false;
        }
        Preconditions.checkArgumentLong(z, "out of range: %s", j);
        return (byte) ((int) j);
    }

    public static int compareInts(int i, int i2) {
        if (i < i2) {
            return -1;
        }
        return i == i2 ? 0 : 1;
    }

    public static int floorToInt(double d) {
        // The int cast truncates toward zero, so a negative non-integer comes out one too high and
        // is stepped down. Example: -2.5 casts to -2, which exceeds -2.5, so -3 is returned; 2.5
        // gives 2, and -3.0 stays -3.
        int i = (int) d;
        return i <= d ? i : i - 1;
    }

    public static final CoroutineDispatcher asCoroutineDispatcher(Executor executor) {
        if (executor instanceof DispatcherProvidingExecutor) {
            DispatcherProvidingExecutor dispatcherExecutor = (DispatcherProvidingExecutor) executor;
        }
        return new ExecutorDispatcher(executor);
    }

    public static int distance(float f, float f2, float f3, float f4) {
        // Gives the Euclidean distance truncated to an int: (0,0) to (3,4) gives 5, and (0,0) to
        // (1,1) gives 1, from 1.414.
        return (int) Math.sqrt(Math.pow((double) (f - f3), 2.0d) + Math.pow((double) (f2 - f4), 2.0d));
    }

    public static final int lastIndex(List list) {
        // An empty list gives -1.
        checkParameterNotNull(list, "<this>");
        return list.size() - 1;
    }
}
