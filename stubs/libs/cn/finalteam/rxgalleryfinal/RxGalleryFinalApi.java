// Stand-in for the RxGalleryFinal picker library (not served here): lets the user pick image
// files that are really on the device. It lists the jpg/jpeg/png/gif/webp files under the public
// Pictures and DCIM folders (recursively, skipping hidden ones, newest first) and shows them by file name in a dialog:
// a checkbox list with an OK button (multiple) or a list that picks on tap (radio). The choice is
// handed to the receiver's onEvent; with no images the dialog just says so.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

public class RxGalleryFinalApi {
    private static final String TITLE = "选择图片";

    private RxGalleryFinalApi() {
    }

    /**
     * This stub shows a plain dialog of file names and hands the choice straight to the receiver,
     * unlike the library, which opens its own picker screen of thumbnails.
     */
    public static void openMultiSelectImage(Activity activity,
                                            final RxBusResultDisposable<ImageMultipleResultEvent> receiver) {
        final List<File> images = findImages();
        if (images.isEmpty()) {
            showEmpty(activity);
            return;
        }
        final boolean[] checked = new boolean[images.size()];
        new AlertDialog.Builder(activity)
                .setTitle(TITLE)
                .setMultiChoiceItems(labels(images), checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<MediaBean> picked = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) picked.add(new MediaBean(images.get(i).getAbsolutePath()));
                        }
                        if (!picked.isEmpty() && receiver != null) {
                            receiver.onNext(new ImageMultipleResultEvent(picked));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static void openRadioSelectImage(Activity activity,
                                            final RxBusResultDisposable<ImageRadioResultEvent> receiver) {
        final List<File> images = findImages();
        if (images.isEmpty()) {
            showEmpty(activity);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(TITLE)
                .setSingleChoiceItems(labels(images), -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (receiver != null) {
                            receiver.onNext(new ImageRadioResultEvent(new MediaBean(images.get(which).getAbsolutePath())));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static void showEmpty(Activity activity) {
        new AlertDialog.Builder(activity).setTitle(TITLE).setMessage("没有图片")
                .setPositiveButton("确定", null).show();
    }

    private static String[] labels(List<File> images) {
        String[] labels = new String[images.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = images.get(i).getName();
        }
        return labels;
    }

    /**
     * This stub only walks the public Pictures and DCIM folders on disk, unlike the library, which
     * lists images from the MediaStore.
     */
    private static List<File> findImages() {
        List<File> found = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found, 0);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found, 0);
        Collections.sort(found, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                long d = b.lastModified() - a.lastModified();
                return d != 0 ? (d > 0 ? 1 : -1) : a.getPath().compareTo(b.getPath());
            }
        });
        return found;
    }

    private static void collect(File dir, List<File> out, int depth) {
        File[] children = dir == null || depth > 16 ? null : dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.getName().startsWith(".")) {
                continue; // hidden folders such as .thumbnails
            } else if (f.isDirectory()) {
                collect(f, out, depth + 1);
            } else if (f.isFile() && isImage(f.getName())) {
                out.add(f);
            }
        }
    }

    private static boolean isImage(String name) {
        String n = name.toLowerCase(java.util.Locale.ROOT);
        return n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png")
                || n.endsWith(".gif") || n.endsWith(".webp");
    }
}
