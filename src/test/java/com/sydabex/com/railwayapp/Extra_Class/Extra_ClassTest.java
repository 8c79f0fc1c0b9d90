package com.sydabex.com.railwayapp.Extra_Class;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.sydabex.com.railwayapp.Data_base.RegistrationAdapter;
import com.sydabex.com.railwayapp.Rally_Test;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class Extra_ClassTest extends Rally_Test {

    Context context = RuntimeEnvironment.getApplication();

    // WHAT THE ADAPTER LISTS ONCE ITS FILTER HAS RUN ON THE TEXT, AS THE FIELD WOULD SHOW IT
    static List<String> suggest(ArrayAdapter<?> adapter, String text) throws Exception {
        final Filter filter = adapter.getFilter();
        final boolean[] done = {false};
        filter.filter(text, new Filter.FilterListener() {
            public void onFilterComplete(int count) {
                done[0] = true;
            }
        });
        await(new Callable<Boolean>() {
            public Boolean call() {
                return done[0];
            }
        });
        return shown(adapter);
    }

    static List<String> shown(ArrayAdapter<?> adapter) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.add(adapter.getFilter().convertResultToString(adapter.getItem(i)).toString());
        }
        return shown;
    }

    // THE FILTER'S TWO STEPS, TAKEN BY ITS WORKER THREAD AND THEN BY THE UI THREAD
    static Object perform(ArrayAdapter<?> adapter, String text) throws Exception {
        Method step = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        step.setAccessible(true);
        return step.invoke(adapter.getFilter(), text);
    }

    static void publish(ArrayAdapter<?> adapter, String text, Object results) throws Exception {
        Method step = Filter.class.getDeclaredMethod("publishResults", CharSequence.class, results.getClass());
        step.setAccessible(true);
        step.invoke(adapter.getFilter(), text, results);
    }

    // EACH ADAPTER FILTERS ITS OWN LIST IN PLACE, AS ON THE SCREENS
    static ArrayList<Train_number_class> trains() {
        return new ArrayList<>(Arrays.asList(new Train_number_class("12951", "MUMBAI RAJDHANI"),
                new Train_number_class("12002", "BHOPAL SHATABDI"), new Train_number_class("12628", "KARNATAKA EXPRESS")));
    }

    static ArrayList<SuggestGetSet> stations() {
        return new ArrayList<>(Arrays.asList(new SuggestGetSet("NDLS", "NEW DELHI"),
                new SuggestGetSet("KOTA", "KOTA JN"), new SuggestGetSet("BCT", "MUMBAI CENTRAL")));
    }

    @Test
    public void train_suggestions_by_name_for_letters_and_by_number_for_digits() throws Exception {
        assertEquals(Arrays.asList("12951 - MUMBAI RAJDHANI"), suggest(new CustomerAdapter(context, trains()), "mum"));
        assertEquals(Arrays.asList("12951 - MUMBAI RAJDHANI"), suggest(new CustomerAdapter(context, trains()), "mumbai raj"));
        assertEquals(Arrays.asList("12628 - KARNATAKA EXPRESS"), suggest(new CustomerAdapter(context, trains()), "126"));
        // two digits are too few: the list stays as it was
        assertEquals(3, suggest(new CustomerAdapter(context, trains()), "12").size());
    }

    @Test
    public void station_suggestions_by_code_for_short_text_and_by_name_for_longer() throws Exception {
        assertEquals(Arrays.asList("BCT - MUMBAI CENTRAL"), suggest(new Custome_Adapter_for_station(context, stations()), "bc"));
        assertEquals(Arrays.asList("NDLS - NEW DELHI"), suggest(new Custome_Adapter_for_station(context, stations()), "new d"));
    }

    @Test
    public void station_suggestions_from_the_api() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(Arrays.asList("MATHURA JN", "JHANSI JN", "BHOPAL JN", "KOTA JN", "VADODARA JN"),
                suggest(new SuggestionAdapter(activity, ""), "jn"));
    }

    @Test
    public void text_filtered_while_the_last_list_waits_to_be_shown_leaves_that_list_alone() throws Exception {
        CustomerAdapter trains = new CustomerAdapter(context, trains());
        Object mum = perform(trains, "mum");
        perform(trains, "126");
        publish(trains, "mum", mum);
        assertEquals(Arrays.asList("12951 - MUMBAI RAJDHANI"), shown(trains));

        Custome_Adapter_for_station stations = new Custome_Adapter_for_station(context, stations());
        Object bc = perform(stations, "bc");
        perform(stations, "new d");
        publish(stations, "bc", bc);
        assertEquals(Arrays.asList("BCT - MUMBAI CENTRAL"), shown(stations));

        // the list that the api suggested stays as the field shows it until the next one is published
        SuggestionAdapter api = new SuggestionAdapter(Robolectric.buildActivity(Activity.class).setup().get(), "");
        publish(api, "jn", perform(api, "jn"));
        perform(api, "kota");
        assertEquals(5, api.getCount());
    }

    @Test
    public void local_train_table_by_number_and_by_name() throws Exception {
        RegistrationAdapter table = new RegistrationAdapter(context);
        table.insert_Train_data("MUMBAI RAJDHANI", "12951");
        table.insert_Train_data("BHOPAL SHATABDI", "12002");
        assertEquals(1, table.get_table_record("12951"));
        assertEquals(0, table.get_table_record("99999"));
        JsonParse parse = new JsonParse();
        List<Train_number_class> by_number = parse.getParseJson_train(context, "12002");
        assertEquals(1, by_number.size());
        assertEquals("12002", by_number.get(0).getId());
        assertEquals("BHOPAL SHATABDI", by_number.get(0).getName());
        List<Train_number_class> by_name = parse.getParseJson_train(context, "rajdhani");
        assertEquals("12951", by_name.get(0).getId());
        List<Train_number_class> raw = parse.gettrain_number("", context);
        assertEquals(3, raw.size());
        assertEquals("12951 <MUMBAI RAJDHANI>", raw.get(0).getName());
    }
}
