/*
 * Starts the server once on a free port and drives it over HTTP with CXF WebClient, checking
 * status codes and reading the menu back through the query. All tests share that server and its
 * single menu. Each command row creates a new menu, builds the same fixture and then sends one
 * command. tree renders the menu as a compact string, so rows can compare the whole structure.
 */
package info.sysavel.sitemenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.fasterxml.jackson.jakarta.rs.json.JacksonJsonProvider;

import info.sysavel.sitemenu.presentation.data.SiteMenuJsonDto;
import info.sysavel.sitemenu.presentation.data.SiteMenuJsonDto.PageDto;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

import org.apache.cxf.jaxrs.client.WebClient;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class SiteMenuServerTest {

    /**
     * Static because the server is started once for every test.
     */
    private static String address;
    /**
     * Set by create in each command row and sent in every command body.
     */
    private String siteMenuId;

    @BeforeAll
    static void start() throws IOException {
        // Port 0 lets the system pick a free port. The socket is closed before the server binds to
        // it.
        try (ServerSocket socket = new ServerSocket(0)) {
            address = "http://localhost:" + socket.getLocalPort() + "/";
        }
        SiteMenuServer.main(new String[] {address});
        // No menu has been created yet, so the query answers 404.
        assertEquals(404, client("site-menu/query/").get().getStatus());
    }

    @Test
    void createThenGet() {
        // Each create draws a new random id, and the second menu replaces the first.
        assertNotEquals(create(), create());
        assertEquals(0, menu().getRootDirectoryId());
        // A fresh menu holds only the root: id 0, an empty name and no items.
        assertEquals("[0[]]", tree());
    }

    @Test
    void openApiListsEveryOperationUnderItsTag() {
        // Expects the quoted tag once for each operation: thirteen commands plus the query's get.
        assertEquals(14, client("openapi.json").get(String.class).split("\"site-menu\"").length - 1);
    }

    // Rows: a command sent to [0[D/d, I/i], 1D[F/f, N/n], 2N[]] (@I, @F: page ids), its status, the menu after/blank
    @ParameterizedTest
    @CsvSource(delimiter = '|', textBlock = """
            addDirectory|"name":"X","pathSegment":"x","parentDirectoryId":2|204|[0[D/d, I/i], 1D[F/f, N/n], 2N[X/x], 3X[]]
            moveDirectoryUp|"directoryId":2,"parentDirectoryId":1|204|[0[D/d, I/i], 1D[N/n, F/f], 2N[]]
            moveDirectoryDown|"directoryId":1,"parentDirectoryId":0|204|[0[I/i, D/d], 1D[F/f, N/n], 2N[]]
            moveDirectory|"directoryId":2,"parentDirectoryId":0|204|[0[D/d, I/i, N/n], 1D[F/f], 2N[]]
            editDirectory|"directoryId":1,"name":"G","pathSegment":"g"|204|[0[G/g, I/i], 1G[F/f, N/n], 2N[]]
            removeDirectory|"directoryId":1|204|[0[I/i]]
            addPage|"title":"X","pathSegment":"x","parentDirectoryId":2|204|[0[D/d, I/i], 1D[F/f, N/n], 2N[X/x]]
            movePageUp|"workingPageId":"@I","parentDirectoryId":0|204|[0[I/i, D/d], 1D[F/f, N/n], 2N[]]
            movePageDown|"workingPageId":"@F","parentDirectoryId":1|204|[0[D/d, I/i], 1D[N/n, F/f], 2N[]]
            movePage|"workingPageId":"@I","parentDirectoryId":1|204|[0[D/d], 1D[F/f, N/n, I/i], 2N[]]
            removePage|"workingPageId":"@F"|204|[0[D/d, I/i], 1D[N/n], 2N[]]
            changePagePathSegment|"workingPageId":"@I","pathSegment":"s"|204|[0[D/d, I/s], 1D[F/f, N/n], 2N[]]
            addDirectory|"siteMenuId":"x","parentDirectoryId":0|404|
            moveDirectory|"directoryId":1,"parentDirectoryId":2|400|
            moveDirectory|"directoryId":0,"parentDirectoryId":1|404|
            moveDirectoryUp|"directoryId":2,"parentDirectoryId":0|404|
            moveDirectoryUp|"directoryId":1,"parentDirectoryId":0|204|
            movePage|"workingPageId":"@I","parentDirectoryId":9|404|
            removePage|"workingPageId":"x"|404|
            movePageDown|"workingPageId":"@I","parentDirectoryId":0|204|
            """)
    void command(String command, String fields, int status, String menu) {
        // A new menu for every row, so rows don't depend on one another; directory ids start again
        // from 0.
        siteMenuId = create();
        send("addDirectory", "'name':'D','pathSegment':'d','parentDirectoryId':0");
        send("addPage", "'title':'I','pathSegment':'i','parentDirectoryId':0");
        send("addPage", "'title':'F','pathSegment':'f','parentDirectoryId':1");
        // Created after D, so it gets id 2, the largest key 1 plus one.
        send("addDirectory", "'name':'N','pathSegment':'n','parentDirectoryId':1");
        String before = tree();
        assertEquals(status, send(command, fields.replace("@I", pageId(0, 1)).replace("@F", pageId(1, 0))));
        // A blank menu column arrives as null, so failed commands and commands that do nothing
        // must leave the tree as it was.
        assertEquals(menu == null ? before : menu, tree());
    }

    private static WebClient client(String path) {
        // Jackson is registered so response bodies can be read as SiteMenuJsonDto.
        return WebClient.create(address, List.of(new JacksonJsonProvider())).path(path).type("application/json");
    }

    private String create() {
        client("site-menu/command/create").post(null);
        return menu().getSiteMenuId();
    }

    private int send(String command, String fields) {
        String body = ("{'siteMenuId':'" + siteMenuId + "'," + fields + "}").replace('\'', '"');
        // Remove commands go as DELETE and all others as POST. Single quotes in the fields become
        // the double quotes JSON needs.
        return client("site-menu/command/" + command).invoke(command.startsWith("remove") ? "DELETE" : "POST", body)
                .getStatus();
    }

    private SiteMenuJsonDto menu() {
        return client("site-menu/query/").get(SiteMenuJsonDto.class);
    }

    private String pageId(int directoryId, int place) {
        // Assumes the item at that place is a page.
        return ((PageDto) menu().getAllDirectories().get(directoryId).getItems().get(place)).getWorkingPageId();
    }

    private String tree() {
        // Each directory becomes its id, its name and the name/path pairs of its items; e.g. the
        // root of the fixture gives 0[D/d, I/i].
        return menu().getAllDirectories().values().stream().map(directory -> directory.getDirectoryId()
                + directory.getName() + directory.getItems().stream()
                        .map(item -> item.getName() + "/" + item.getPathSegment()).toList())
                .toList().toString();
    }

}
