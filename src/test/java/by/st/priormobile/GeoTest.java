package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.auth.ArrayFilter;
import app.auth.ObjectTypeFilter;
import by.st.priormobile.activities.geo.GeoRouteActivity;
import by.st.priormobile.activities.geo.MapsGeoObjectDetailsActivity;
import by.st.priormobile.fragments.geo.GeoMapFragment;
import by.st.priormobile.fragments.geo.filter.GeoFilterFragment;
import by.welvanix.maps.GeoMainHostActivity;
import common.GeoPagerAdapter;
import selmenix.MBankGeoObject;

/** ATMs and branches (J74-J76): service points near the user, their filter, a point's details and route. */
@RunWith(RobolectricTestRunner.class)
public class GeoTest {

    private final File out = new File("target/launch");

    /**
     * Opens the geo host from the signed-out app, as "find a branch" does (it starts on branches); location
     * access is refused, so the screen works from its default location (Minsk centre).
     */
    private AppLauncher openGeo() throws Exception {
        AppLauncher app = new AppLauncher();
        app.start();
        app.settle(3000);
        app.current().startActivity(new Intent(app.current(), GeoMainHostActivity.class));
        app.settle(1500);
        app.step("tapText Запретить", out);
        app.settle(4000);
        return app;
    }

    /** J74: the branches within reach, nearest first, grouped by distance; far ones are left out. */
    @Test
    public void listShowsNearbyBranchesByDistance() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openGeo();
            app.step("scroll Отделение № 7", out);
            String text = app.visibleText();
            assertTrue(text, text.contains("Не дальше 5 км"));
            assertTrue(text, text.indexOf("Отделение № 1") < text.indexOf("От 5 до 10 км"));
            assertTrue(text, text.indexOf("От 5 до 10 км") < text.indexOf("Отделение № 7"));
            assertFalse(text, text.contains("Отделение в Гомеле"));
            assertFalse(text, text.contains("Банкомат у ТЦ «Немига»"));
        }
    }

    /** J74: the map tab comes first with the map and the service points; "on map" in the list turns back to it. */
    @Test
    public void mapTabGetsPointsAndShowOnMapOpensIt() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openGeo();
            ViewPager pager = app.current().findViewById(R.id.fsp_pager);
            GeoMapFragment map = (GeoMapFragment) ((GeoPagerAdapter) pager.getAdapter()).getItem(0);
            assertEquals(0, pager.getCurrentItem());
            assertTrue(map.isResumed() && map.mapSupportFragment.isAdded());
            assertFalse(map.geoObjectSource.getGeoObjects().isEmpty());
            app.step("tapText Списком", out);
            assertEquals(1, pager.getCurrentItem());
            app.step("tap isp_on_map", out);
            assertEquals(0, pager.getCurrentItem());
        }
    }

    /** J75: checking ATMs in the filter adds them to the branches; payment points stay out. */
    @Test
    public void filterAddsCheckedType() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openGeo();
            FragmentActivity host = (FragmentActivity) app.current();
            ((android.view.ViewGroup) host.findViewById(R.id.optionsMenu)).getChildAt(0).performClick();
            app.settle(1500);
            GeoFilterFragment filter = (GeoFilterFragment) host.getSupportFragmentManager().findFragmentByTag(GeoFilterFragment.TAG);
            assertTrue(filter != null && filter.isResumed());
            app.step("tapText Банкоматы", out);
            // What the tick does when the geo screen is on the back stack (as from the menu); in GeoMainHostActivity
            // the back stack holds only the filter, so the tick finishes the host instead.
            filter.reload();
            host.getSupportFragmentManager().popBackStack();
            app.settle(1000);
            app.step("tapText Запретить", out);
            app.settle(2000);
            String text = app.visibleText();
            assertTrue(text, text.contains("Отделение № 1"));
            assertTrue(text, text.contains("Банкомат у ТЦ «Немига»"));
            assertFalse(text, text.contains("Пункт обслуживания «Центр»"));
        }
    }

    /** J76: a tapped point opens its details (address, hours, currencies); its route goes from the location to it. */
    @Test
    public void detailsAndRoute() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openGeo();
            app.step("tapText Отделение № 1", out);
            app.settle(1500);
            assertTrue(app.current() instanceof MapsGeoObjectDetailsActivity);
            String text = app.visibleText();
            assertTrue(text, text.contains("г. Минск, пр-т Независимости, 4"));
            assertTrue(text, text.contains("Пн-Пт 9:00-19:00, Сб 10:00-15:00"));
            assertTrue(text, text.contains("Валюта: BYN, USD, EUR, RUB"));

            MapsGeoObjectDetailsActivity details = (MapsGeoObjectDetailsActivity) app.current();
            Intent routeIntent = GeoRouteActivity.createIntent(details, details.geoObject, details.location);
            GeoRouteActivity route = Robolectric.buildActivity(GeoRouteActivity.class, routeIntent).setup().get();
            Intent maps = shadowOf(route).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, maps.getAction());
            assertEquals("53.902326,27.561808", maps.getData().getQueryParameter("origin"));
            assertEquals("53.900600,27.559000", maps.getData().getQueryParameter("destination"));
            assertTrue(route.isFinishing());
        }
    }

    /**
     * J74: location access asked from the signed-in menu's screen (which hands the answer on) and refused for good (the
     * system asks no more): the screen says it has no access to the location.
     */
    @Test
    public void refusedLocationSaysNoAccess() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out, "tapText Меню",
                    "scroll Банкоматы и отделения", "tapText Банкоматы и отделения", "tapText Разрешить");
            Activity main = app.current();
            assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
            assertFalse(ShadowToast.showedToast("Нет доступа к местоположению"));
            main.onRequestPermissionsResult(5, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                    new int[] {PackageManager.PERMISSION_DENIED});
            app.settle(1000);
            assertTrue(ShadowToast.showedToast("Нет доступа к местоположению"));
        }
    }

    /** The filter's currency rule: ATMs and payment points need a checked currency; branches pass whatever they serve. */
    @Test
    public void currencyRuleAppliesToAtmsAndPaymentPointsOnly() {
        MBankGeoObject atmUsd = point(1, 41001, "BYN", "USD");
        MBankGeoObject atmEur = point(2, 41001, "EUR");
        MBankGeoObject branchUsd = point(3, 41004, "USD");
        MBankGeoObject ppsRub = point(4, 41002, "RUB");
        List<MBankGeoObject> all = new ArrayList<>(Arrays.asList(atmUsd, atmEur, branchUsd, ppsRub));

        assertEquals(Arrays.asList(atmEur, branchUsd), new ObjectTypeFilter(Arrays.asList(978)).filter(all));
        assertEquals(Arrays.asList(atmUsd, branchUsd), new ObjectTypeFilter(Arrays.asList(840, 933)).filter(all));
        // The type filter keeps the checked types only; none checked keeps nothing.
        assertEquals(Arrays.asList(branchUsd, ppsRub),
                new ArrayFilter<MBankGeoObject, Integer>("typeId", new Integer[] {41004, 41002}).filter(all));
        assertTrue(new ArrayFilter<MBankGeoObject, Integer>("typeId", new Integer[0]).filter(all).isEmpty());
    }

    private static MBankGeoObject point(int id, int typeId, String... currencies) {
        return new MBankGeoObject(id, typeId, 1, 53.9, 27.56, "addr", false, null, "p" + id, null, null, null,
                Arrays.asList(currencies));
    }
}
