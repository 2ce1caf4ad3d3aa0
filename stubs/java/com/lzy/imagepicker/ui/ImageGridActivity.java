// Stand-in for ImagePicker's com.lzy.imagepicker.ui.ImageGridActivity (the library is not served): lists the device's image files and returns the chosen one.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ImageGridActivity extends Activity {

    private static final String[] EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};
    private static final int MAX_DEPTH = 8;

    private final List<File> images = new ArrayList<>();
    private int thumbSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thumbSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());

        Set<String> seen = new HashSet<>();
        List<File> roots = new ArrayList<>();
        // Images are found by walking the storage folders and matching file extensions, up to
        // MAX_DEPTH levels deep. The library asks MediaStore for them instead.
        roots.add(Environment.getExternalStorageDirectory());
        File[] appDirs = getExternalFilesDirs(null);
        if (appDirs != null) {
            for (File dir : appDirs) {
                roots.add(dir);
            }
        }
        for (File root : roots) {
            scan(root, 0, seen);
        }
        Collections.sort(images, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(images.isEmpty() ? "没有找到图片" : "选择图片");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, thumbSize / 4, 0, thumbSize / 4);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A one-column list replaces the library's grid with its folder chooser. A tap returns at
        // once, with no multi-select, camera tile, crop or preview step.
        ListView listView = new ListView(this);
        listView.setAdapter(new ImageAdapter());
        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> choose(images.get(position)));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /** Collects the image files under dir, by extension, skipping hidden folders. */
    private void scan(File dir, int depth, Set<String> seen) {
        if (dir == null || depth > MAX_DEPTH) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                scan(file, depth + 1, seen);
            } else if (isImageName(file.getName()) && file.length() > 0 && seen.add(canonical(file))) {
                images.add(file);
            }
        }
    }

    private static boolean isImageName(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    private static String canonical(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }

    /** Returns the chosen image as a one-item ArrayList&lt;ImageItem&gt; with result code 1004. */
    private void choose(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.width = Math.max(options.outWidth, 0);
        item.height = Math.max(options.outHeight, 0);
        ArrayList<ImageItem> result = new ArrayList<>();
        result.add(item);

        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public File getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(ImageGridActivity.this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(thumbSize / 4, thumbSize / 8, thumbSize / 4, thumbSize / 8);
                ImageView thumb = new ImageView(ImageGridActivity.this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(thumb, new LinearLayout.LayoutParams(thumbSize, thumbSize));
                TextView name = new TextView(ImageGridActivity.this);
                name.setPadding(thumbSize / 4, 0, 0, 0);
                row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            File file = getItem(position);
            ((TextView) row.getChildAt(1)).setText(file.getName());
            ImageLoader loader = ImagePicker.getInstance().getImageLoader();
            if (loader != null) {
                loader.displayImage(ImageGridActivity.this, file.getAbsolutePath(), (ImageView) row.getChildAt(0), thumbSize, thumbSize);
            }
            return row;
        }
    }
}
