// Stand-in for Minecraft's NativeImage (the game is not served here): a PNG decoded with ImageIO.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    public final BufferedImage image;

    private NativeImage(BufferedImage image) { this.image = image; }

    public static NativeImage m_85058_(InputStream in) throws IOException {
        byte[] bytes = in.readAllBytes();
        BufferedImage image = bytes.length > 8 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G' ? ImageIO.read(new ByteArrayInputStream(bytes)) : null;
        if (image == null) throw new IOException("Bad PNG");
        return new NativeImage(image);
    }

    /**
     * close does nothing here, while the real NativeImage frees its native pixel memory.
     */
    @Override
    public void close() {}
}
