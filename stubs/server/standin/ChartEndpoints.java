// Stand-in: not the app's real servers. The chart service's QR code images (the billing profile's QR screen).
package standin;

import static standin.StandIn.obj;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * GET /chart on chart.googleapis.com: cht=qr draws the QR code of chl (ZXing's encoder) at chs=WxH
 * pixels, in choe's character set (UTF-8 if none), with chld=level|margin (L and 4 if none), as
 * the image format that chof names (png if none). Anything else is refused with 400.
 */
public final class ChartEndpoints {
    private ChartEndpoints() {}

    public static void routes(StandIn.Routes r) {
        r.on("GET", "chart.googleapis.com", "/chart", c -> {
            String[] size = String.valueOf(c.query("chs")).split("x");
            String[] ld = (c.query("chld") == null ? "L" : c.query("chld")).split("\\|");
            String format = c.query("chof") == null ? "png" : c.query("chof");
            if (!"qr".equals(c.query("cht")) || c.query("chl") == null || size.length != 2) return invalid();
            try {
                BitMatrix code = new QRCodeWriter().encode(c.query("chl"), BarcodeFormat.QR_CODE,
                        Integer.parseInt(size[0]), Integer.parseInt(size[1]),
                        Map.of(EncodeHintType.CHARACTER_SET, c.query("choe") == null ? "UTF-8" : c.query("choe"),
                                EncodeHintType.ERROR_CORRECTION, ld[0], EncodeHintType.MARGIN, ld.length > 1 ? ld[1] : "4"));
                BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < code.getHeight(); y++) {
                    for (int x = 0; x < code.getWidth(); x++) image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                if (!ImageIO.write(image, format, out)) return invalid();
                return new StandIn.Reply(200, "image/" + format, out.toByteArray());
            } catch (IllegalArgumentException | WriterException e) {
                return invalid();
            }
        });
    }

    private static StandIn.Reply invalid() {
        return StandIn.Reply.json(400, obj("error", "invalid_chart_request"));
    }
}
