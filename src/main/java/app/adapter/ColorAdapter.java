/*
 * Pager adapter with one page per layout resource id in layouts, so getCount is the array length.
 * instantiateItem returns the inflated view itself as the page key, which is why isViewFromObject
 * compares by identity and destroyItem casts the key back to a View to remove it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Intro pager adapter: one page per layout, inflated from layouts[position].
 */
public class ColorAdapter extends PagerAdapter {
    public final Context context;
    public final int[] layouts;

    public ColorAdapter(Context context, int[] layouts) {
        this.context = context;
        this.layouts = layouts;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflating with attachToRoot false and then adding the view by hand returns the page view
        // itself rather than the container.
        View view = LayoutInflater.from(context).inflate(layouts[position], container, false);
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return layouts.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
