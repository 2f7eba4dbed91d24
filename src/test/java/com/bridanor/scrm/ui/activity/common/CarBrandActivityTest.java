/*
 * Drives the car picker screens through the UI and checks the car each chain hands back. The first
 * test opens the new-archive form and walks the brand, series, model and colour screens. It then
 * returns each screen's result to the screen that started it, innermost first, and checks that the
 * form shows the model and one colour entry per group. The second test starts the brand screen
 * directly, with extras that allow every brand and stop at the series. It then reads the result
 * intent the brand screen finishes with.
 */
package com.bridanor.scrm.ui.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.sales.FollowJumpEntity;
import com.bridanor.scrm.ui.activity.sales.NewArchiveActivity;
import com.bridanor.scrm.utils.SingleMethodUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The brand, series, model and colour pickers hand the car back to the form that opened them. */
public class CarBrandActivityTest extends AppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "customers"};
    }

    /**
     * Waits until the adapter has rows, calls row(list, 0), then returns texts(list). The expected
     * lists show that these texts include the section letters as well as the names, so two brands
     * under two letters come back as letter, name, letter, name.
     */
    private static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        row(list, 0);
        return texts(list);
    }

    @Test
    public void newArchivePicksAnOnSaleCarWithItsColours() {
        login("13800000001", "sales123");
        // The form reads its entry data from the jumpEntity extra as JSON, so the entity is
        // serialised with the app's helper before it is put on the intent.
        FollowJumpEntity jump = new FollowJumpEntity();
        jump.setPhone("13911119999");
        jump.setJumpArchiveType(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewArchiveActivity.class);
        intent.putExtra("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jump));
        NewArchiveActivity archive = start(NewArchiveActivity.class, intent);

        archive.findViewById(R.id.tvIntentionCar).performClick();
        Activity brands = next(archive);
        // Only the brands on sale in the user's store.
        assertEquals(List.of("B", "比亚迪"), rows(brands));
        // The class check that follows pins that a brand tap on this path opens the series screen.
        tap(brands.findViewById(R.id.recycler_view), "比亚迪");
        Activity series = next(brands);
        assertEquals(CarSeriesActivity.class, series.getClass());
        assertEquals(List.of("汉", "秦PLUS"), rows(series));
        tap(series.findViewById(R.id.recycler_view), "汉");
        Activity models = next(series);
        assertEquals(List.of("汉 EV 创世版", "汉 DM-i 尊贵型"), rows(models));
        tap(models.findViewById(R.id.recycler_view), "汉 DM-i 尊贵型");
        Activity colours = next(models);
        // The colour screen keeps headers and colours in one list: the exterior header, its single
        // colour, then the interior header and its single colour. With one choice per group, each
        // colour row on the form ends with exactly one child.
        assertEquals(List.of("外观颜色", "雪域白", "内饰颜色", "曜石黑"), rows(colours));
        tap(colours.findViewById(R.id.recycler_view), "雪域白");
        tap(colours.findViewById(R.id.recycler_view), "曜石黑");
        tap(colours.getWindow().getDecorView(), "完成");
        // Each screen's result is handed back to the screen that started it, from the colour
        // screen outward, so the form receives the car last.
        returnResult(models, colours);
        returnResult(series, models);
        returnResult(brands, series);
        returnResult(archive, brands);

        assertTrue(texts(archive.getWindow().getDecorView()).contains("汉 DM-i 尊贵型"));
        assertEquals(View.VISIBLE, archive.findViewById(R.id.llIntentionCarColor).getVisibility());
        assertEquals(1, ((ViewGroup) archive.findViewById(R.id.llOutColor)).getChildCount());
        assertEquals(1, ((ViewGroup) archive.findViewById(R.id.llInColor)).getChildCount());
    }

    @Test
    public void ownedCarIsPickedFromAllBrandsAndEndsAtTheSeries() {
        login("13800000001", "sales123");
        // As the archive editor opens it for the car the customer owns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarBrandActivity.class);
        // With search and colours off, every brand allowed and brand-and-series only set, the
        // brand screen becomes the end of the chain and finishes once the series screen answers.
        intent.putExtra("showSearch", false);
        intent.putExtra("choseColor", false);
        intent.putExtra("onlyOnSale", false);
        intent.putExtra("onlyBrandAndSeries", true);
        intent.putExtra("title", "保有车型");
        CarBrandActivity brands = start(CarBrandActivity.class, intent);
        // Three brands under three letters, against the two entries on the on-sale path, shows
        // that onlyOnSale set to false lifts the store filter.
        assertEquals(List.of("A", "奥迪", "B", "比亚迪", "D", "大众"), rows(brands));
        tap(brands.findViewById(R.id.recycler_view), "奥迪");
        Activity series = next(brands);
        assertEquals(List.of("A4L"), rows(series));
        tap(series.findViewById(R.id.recycler_view), "A4L");
        returnResult(brands, series);
        assertTrue(brands.isFinishing());
        // The result carries the name and id of both levels. getIntExtra returns 0 when the extra
        // is absent, so comparing against 3 and 31 also proves the ids were put.
        Intent car = shadowOf(brands).getResultIntent();
        assertEquals("奥迪", car.getStringExtra("brand_name"));
        assertEquals(3, car.getIntExtra("brand_id", 0));
        assertEquals("A4L", car.getStringExtra("series_name"));
        assertEquals(31, car.getIntExtra("series_id", 0));
    }
}
