/*
 * Checks that the filter chain runs filters in list order, stops where one does not call doFilter,
 * and starts again from the first filter on each new doFilter call.
 */
package cn.britelor.http.client.filter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class HttpFilterChainImplTest {

    @Test
    public void filtersRunInOrderUntilOneStopsOnEachCall() {
        List<String> ran = new ArrayList<>();
        HttpFilter first = (request, response, chain) -> {
            ran.add("first");
            chain.doFilter(request, response);
        };
        HttpFilter stop = (request, response, chain) -> ran.add("stop");
        HttpFilter never = (request, response, chain) -> ran.add("never");

        HttpFilterChainImpl chain = new HttpFilterChainImpl(Arrays.asList(first, stop, never));
        // Null request and response suffice since none of these filters reads them.
        chain.doFilter(null, null);
        chain.doFilter(null, null);

        assertEquals(Arrays.asList("first", "stop", "first", "stop"), ran);
    }
}
