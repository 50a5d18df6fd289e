// Stand-in: not the app's real servers. The dynamic menu's place types (DynamicMenuWebService).
package standin;

import static standin.StandIn.obj;

import java.util.List;

/**
 * Under https://api.townapp.example/api/v2/: GET place/types/valid (the place types that get a Places
 * menu entry each, for a valid session; the ids are the typeId of the places that PlacesEndpoints holds).
 */
public final class DynamicMenuEndpoints {
    private DynamicMenuEndpoints() {}

    public static void routes(StandIn.Routes r) {
        r.on("GET", "api.townapp.example", "/api/v2/place/types/valid", c -> {
            c.session();
            return List.of(obj("id", "1", "name", "Culture", "label", "Museums and baths"),
                    obj("id", "2", "name", "Parks"));
        });
    }
}
