/*
 * Shared base for LevelsFragment and PetsFragment. Subclasses must assign rootView in
 * onCreateView, because onDestroy recycles the header image and the scroll methods convert between
 * the float and int positions of its view with id scrollview.
 */
package com.belsatro.pathbuilder.views.viewmain.fragmentsmain;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.belsatro.pathbuilder.ImageStatics;
import com.belsatro.pathbuilder.R;

public class MainFragment extends Fragment {
    public View rootView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageView imageView = rootView.findViewById(R.id.fragment_header);
        ImageStatics.recycleDefaultImage(imageView);
    }

    public float getScrollAmount() {
        ScrollView scrollView = rootView.findViewById(R.id.scrollview);
        return (float) scrollView.getScrollY();
    }

    public void setScrollView(float scrollY) {
        ScrollView scrollView = rootView.findViewById(R.id.scrollview);
        scrollView.setScrollY((int) scrollY);
    }
}
