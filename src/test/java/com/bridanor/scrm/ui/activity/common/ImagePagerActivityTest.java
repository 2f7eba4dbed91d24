/*
 * Checks the full-screen image pager against three sources: pictures served for a test-drive
 * record, a file written to the cache directory, and a server path with no file behind it. The
 * pager is either reached from the test-drive details screen or started directly with a URL list
 * and a start index. Each check reads the page indicator and the drawable the page's image view
 * ends up with. A loaded picture is told apart from the no-data placeholder by the resource id the
 * drawable was created from.
 */
package com.bridanor.scrm.ui.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.ui.activity.sales.TestDriveDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** The image pager shows the pictures it is given, from files and from the server. */
public class ImagePagerActivityTest extends AppTest {

    /**
     * Encodes a blank 64 by 48 RGB image as PNG, so the loader gets decodable bytes. Only the fact
     * that it is not the placeholder resource matters, not its content.
     */
    static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "flows"};
    }

    /** Opened as the test-drive form opens its preview: the scanned licence pictures. */
    private static ImagePagerActivity pager(int index, String... images) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", new ArrayList<>(Arrays.asList(images)));
        // The start index is 0-based while the indicator reads 1-based, so index 0 over one image
        // shows 1/1.
        intent.putExtra("image_index", index);
        return start(ImagePagerActivity.class, intent);
    }

    /** The picture of the page, once glide has set one. */
    private static Drawable picture(ImagePagerActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // instantiateItem is the PagerAdapter call that returns the object for a position, here
        // cast to the page's fragment so its image view can be reached.
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        ImageView image = fragment.getView().findViewById(R.id.fragment_image_detail_img);
        // The drawable is only set once loading ends, so it is awaited. A loaded picture and the
        // placeholder both arrive this way.
        waitFor(() -> image.getDrawable() != null);
        return image.getDrawable();
    }

    private static String indicator(ImagePagerActivity activity) {
        return ((TextView) activity.findViewById(R.id.indicator)).getText().toString();
    }

    @Test
    public void pagesThroughTheLicencePicturesOfATestDrive() throws IOException {
        // Both sides of the licence are put on the server before the details screen requests them.
        server.putFile("seed/licence_13900001003_front.png", png());
        server.putFile("seed/licence_13900001003_back.png", png());
        login("13800000001", "sales123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestDriveDetailsActivity.class).putExtra("id", 10001);
        TestDriveDetailsActivity details = start(TestDriveDetailsActivity.class, intent);
        // The identity number appearing shows the record has loaded, so its pictures are bound
        // before the tap.
        waitFor(() -> texts(details.getWindow().getDecorView()).contains("110101198803120017"));

        // The back of the driver's licence is tapped.
        details.findViewById(R.id.ivImage2).performClick();
        // Tapping the second picture opens the pager at index 1, which the indicator shows as 2/2.
        ImagePagerActivity activity = (ImagePagerActivity) next(details);
        assertEquals("2/2", indicator(activity));
        // A resource id different from the placeholder's means the served PNG was used.
        assertNotEquals(R.drawable.img_no_data, shadowOf(picture(activity, 1)).getCreatedFromResId());

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(0);
        assertEquals("1/2", indicator(activity));
        assertNotEquals(R.drawable.img_no_data, shadowOf(picture(activity, 0)).getCreatedFromResId());
    }

    @Test
    public void previewsAScannedLicenceFromItsFile() throws IOException {
        File scan = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence-scan.png");
        Files.write(scan.toPath(), png());

        ImagePagerActivity activity = pager(0, scan.getPath());
        assertEquals("1/1", indicator(activity));
        assertNotEquals(R.drawable.img_no_data, shadowOf(picture(activity, 0)).getCreatedFromResId());
    }

    @Test
    public void missingPictureShowsTheNoImagePicture() {
        // Nothing is stored at this path, so the load fails and the view falls back to the
        // placeholder.
        ImagePagerActivity activity = pager(0, server.baseUrl() + "files/gone.png");
        assertEquals("1/1", indicator(activity));
        assertEquals(R.drawable.img_no_data, shadowOf(picture(activity, 0)).getCreatedFromResId());
    }
}
