/*
 * Robolectric tests for app-level pieces: the Composition model and the composition loader
 * callables, ExtendableSavedState's parcel round trip, SwipeDismissConfigurer and PieAnimation,
 * and repeated application start-up. Each test builds its input by hand and checks the state the
 * code leaves behind.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.view.animation.Transformation;

import androidx.collection.LongSparseArray;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.model.layer.Layer;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.mobile.softwareupdate.Utils.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

import app.pie.animation.PieAnimation;
import app.state.ExtendableSavedState;
import app.ui.swipe.SwipeDismissConfigurer;
import az.plainpie.PieView;
import d.a.a.AssetCompositionLoader;
import d.a.a.Composition;
import d.a.a.JsonStreamCompositionLoader;
import d.a.a.RawResCompositionLoader;
import d.d.b.a.e.a.ut;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * The Robolectric application; the last test casts it to MyApplication.
     */
    final Context context = RuntimeEnvironment.getApplication();

    static LottieComposition tiny() throws Exception {
        // call() parses the JSON file synchronously and returns a LottieResult that wraps the
        // composition.
        LottieResult<?> result = (LottieResult<?>) new JsonStreamCompositionLoader(new FileInputStream("src/test/assets/tiny.json"), "tiny").call();
        return (LottieComposition) result.getValue();
    }

    @Test
    public void compositionModelFindsMarkersAndLayersKeepsWarningsOnceAndTimesItself() throws Exception {
        LottieComposition parsed = tiny();
        // Composition's lookups read markers, layers and layerMap, so these are copied from the
        // parsed composition before use, with layerMap keyed by each layer's id.
        Composition composition = new Composition();
        composition.markers = parsed.getMarkers();
        composition.layers = parsed.getLayers();
        composition.layerMap = new LongSparseArray<>();
        for (Layer layer : parsed.getLayers()) {
            composition.layerMap.put(layer.getId(), layer);
        }
        assertSame(parsed.getMarkers().get(0), composition.getMarker("INTRO"));
        // A name that matches no marker gives null rather than an exception.
        assertNull(composition.getMarker("outro"));
        assertSame(parsed.getLayers().get(0), composition.layerModelForId(1));
        // No layer has id 2, so the lookup returns null.
        assertNull(composition.layerModelForId(2));
        // toString appends each layer's text with a tab indent after the header line.
        assertTrue(composition.toString().startsWith("LottieComposition:\n\tdot"));
        composition.addWarning("dash patterns are slow");
        composition.addWarning("dash patterns are slow");
        assertEquals(1, composition.warnings.size());
        // startFrame stays at its default 0, so the duration covers 91 frames at 60 per second.
        composition.endFrame = 91;
        composition.frameRate = 60;
        assertEquals(91f, composition.getDurationFrames(), 0f);
        assertEquals(1516f, composition.getDuration(), 0f);
    }

    @Test
    public void loadersReadAssetsAndRawResourcesAndReturnErrorsAsResults() throws Exception {
        LottieResult<?> asset = (LottieResult<?>) new AssetCompositionLoader(context, "tiny.json", "tiny").call();
        assertEquals(60f, ((LottieComposition) asset.getValue()).getFrameRate(), 0f);
        // A missing asset comes back as a result carrying the exception instead of being thrown.
        LottieResult<?> missing = (LottieResult<?>) new AssetCompositionLoader(context, "missing.json", "missing").call();
        assertTrue(missing.getException() instanceof FileNotFoundException);
        // the first context is gone, so the fallback context opens the (missing) raw resource
        LottieResult<?> raw = (LottieResult<?>) new RawResCompositionLoader(new WeakReference<>(null), context, 0x7f0effff).call();
        // The missing raw resource is likewise returned inside the result.
        assertTrue(raw.getException() instanceof android.content.res.Resources.NotFoundException);
    }

    @Test
    public void savedStateRoundTripsItsSuperStateKeysAndBundles() {
        Bundle superState = new Bundle();
        superState.putString("scroll", "top");
        // The parcel is written in the order the creator reads it: the super state, an int 0, an
        // empty string array and an empty Bundle array, and then rewound to the start.
        Parcel first = Parcel.obtain();
        first.writeParcelable(superState, 0);
        first.writeInt(0);
        first.writeStringArray(new String[0]);
        first.writeTypedArray(new Bundle[0], 0);
        first.setDataPosition(0);
        ExtendableSavedState state = ExtendableSavedState.CREATOR.createFromParcel(first);
        Bundle child = new Bundle();
        child.putInt("page", 3);
        // Two child states are added after reading, one of them an empty Bundle, to check that
        // both survive the next round trip.
        state.childStates.put("pager", child);
        state.childStates.put("list", new Bundle());

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Read back through the ClassLoaderCreator variant with the test's class loader.
        ExtendableSavedState read = ((android.os.Parcelable.ClassLoaderCreator<ExtendableSavedState>)
                ExtendableSavedState.CREATOR).createFromParcel(parcel, getClass().getClassLoader());
        assertEquals("top", ((Bundle) read.getSuperState()).getString("scroll"));
        // Both keys, the stored int and the empty bundle come back intact.
        assertEquals(2, read.childStates.size());
        assertEquals(3, read.childStates.get("pager").getInt("page"));
        assertTrue(read.childStates.get("list").isEmpty());
    }

    @Test
    public void swipeAndPieHelpersConfigureAndAnimate() {
        SwipeDismissBehavior<?> behavior = new SwipeDismissBehavior<>();
        // The constructor alone configures the behavior; its private fields are read by
        // reflection.
        new SwipeDismissConfigurer(behavior);
        assertEquals(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END,
                (int) ReflectionHelpers.getField(behavior, "swipeDirection"));
        assertEquals(0.6f, (float) ReflectionHelpers.getField(behavior, "alphaEndSwipeDistance"), 0f);

        PieView pie = new PieView(context);
        pie.setPieAngle(240);
        // Applying the animation at interpolated time 0.5 to a pie at 240 degrees is expected to
        // set the angle to 240 × 0.5 = 120.
        new PieAnimation(pie).applyTransformation(0.5f, new Transformation());
        assertEquals(120f, pie.getPieAngle(), 0f);
    }

    @Test
    public void adsStartUpRunsOnceAndLaterStartsOnlyAddTheirListener() {
        // The shared instance is reset first so the start-up below begins from cleared fields.
        ut sdk = ut.a();
        sdk.d_4 = false;
        sdk.g = null;
        sdk.a.clear();
        ((MyApplication) context).onCreate();
        assertTrue(sdk.d_4);
        assertNotNull(sdk.c);
        assertNotNull(sdk.g);
        ((MyApplication) context).onCreate();
        assertEquals(2, sdk.a.size());
    }
}
