// Stand-in: not the app's real servers. The media endpoints (RetrofitNetworkMediaService and image URLs).
package standin;

import static standin.StandIn.refuse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Images on any of the app's hosts: POST .../media/{type} (multipart: "mimeType" and "image"),
 * GET .../media/{guid}, DELETE /media/{guid}. An upload keeps its owner; only the owner deletes.
 */
public final class MediaEndpoints {
    private static final Map<String, Image> IMAGES = new ConcurrentHashMap<>();

    private MediaEndpoints() {}

    private static final class Image {
        final String owner;
        final String type;
        final byte[] data;

        Image(String owner, String type, byte[] data) {
            this.owner = owner;
            this.type = type;
            this.data = data;
        }
    }

    public static void routes(StandIn.Routes r) {
        r.on("POST", "*", "**/media/{type}", c -> {
            String owner = c.session().userId;
            String mimeType = null;
            Call.Part image = null;
            for (Call.Part part : c.parts()) {
                if ("mimeType".equals(part.name)) mimeType = part.text();
                if ("image".equals(part.name)) image = part;
            }
            if (image == null || image.data.length == 0) throw refuse(400, "image_required", "image");
            if (mimeType == null) mimeType = image.contentType;
            if (mimeType == null || !mimeType.startsWith("image/")) throw refuse(400, "invalid_mime_type", "mimeType");
            String guid = StandIn.newId();
            IMAGES.put(guid, new Image(owner, mimeType, image.data));
            return StandIn.obj("imageDataGuid", guid);
        });
        r.on("GET", "*", "**/media/{guid}", c -> {
            Image image = IMAGES.get(c.param("guid"));
            if (image == null) throw refuse(404, "media_not_found", null);
            return new StandIn.Reply(200, image.type, image.data);
        });
        r.on("DELETE", "*", "/media/{guid}", c -> {
            String owner = c.session().userId;
            Image image = IMAGES.get(c.param("guid"));
            if (image == null) throw refuse(404, "media_not_found", null);
            if (!image.owner.equals(owner)) throw refuse(403, "forbidden", null);
            IMAGES.remove(c.param("guid"));
            return null;
        });
    }
}
