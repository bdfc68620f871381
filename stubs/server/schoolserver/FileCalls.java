/*
 * Stand-in for the school's server (see SchoolServer): the files its replies list (photos,
 * thumbnails, documents, attachments, gallery media), including the attachment download.
 * Uploaded files come back as uploaded; the others are made on request: an image drawn with
 * javax.imageio, a one-page PDF naming the file, or a short text.
 */
package schoolserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

final class FileCalls {

    private FileCalls() {
    }

    /** Serves path when an upload or something in the state names it; 404 otherwise. */
    static void serve(SchoolServer server, HttpExchange exchange, String path) throws IOException {
        byte[] body;
        synchronized (server) {
            body = server.uploads.get(path);
            if (body == null && server.data.toString().contains('"' + path + '"')) {
                body = make(path);
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type(path));
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String extension(String path) {
        return path.substring(path.lastIndexOf('.') + 1).toLowerCase();
    }

    private static String type(String path) {
        switch (extension(path)) {
            case "png": return "image/png";
            case "jpg": return "image/jpeg";
            case "pdf": return "application/pdf";
            case "mp4": return "video/mp4";
            case "mp3": return "audio/mpeg";
            case "m3u8": return "application/vnd.apple.mpegurl";
            default: return "text/plain; charset=utf-8";
        }
    }

    private static byte[] make(String path) throws IOException {
        String name = path.substring(SchoolServer.FILES.length());
        switch (extension(path)) {
            case "png":
            case "jpg":
                return image(name, extension(path));
            case "pdf":
                return pdf(name);
            case "m3u8":
                return ("#EXTM3U\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.US_ASCII);
            default:
                return ("Fichero de prueba del servidor del centro: " + name + "\n").getBytes(StandardCharsets.UTF_8);
        }
    }

    /** A 96x96 square of a colour taken from the name, with a white disc. */
    private static byte[] image(String name, String format) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xFFFF) / 65535f, 0.55f, 0.85f));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.WHITE);
        g.fillOval(28, 28, 40, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format.equals("jpg") ? "jpeg" : "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF with the file's name as its text. */
    private static byte[] pdf(String name) {
        String text = name.replaceAll("[^A-Za-z0-9 ._-]", "_");
        String content = "BT /F1 14 Tf 24 72 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 144] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
