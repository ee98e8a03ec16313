package host;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/**
 * The host stand-in's 'Jex' encoder. A region is sent in bands of 16x16 tiles: a band starts
 * with its JPEG block (the band's JPEG tiles side by side in 16-pixel slots), then each tile is a
 * mode byte and its data: 0 = the last solid colour again; 1 = a solid colour, 0x81 = a solid
 * colour from the cache; 2..32 = that many colours (a bit mask says which are sent and which
 * are cache indexes) and the packed pixel indexes; 0xFE = a JPEG tile; 0xFF = a JPEG tile with
 * an overlay of the exact colours of the pixels the JPEG got wrong (single pixels and runs).
 */
final class JexEncoder {

	private BufferedImage screen;
	/** The colour caches, kept as the viewer keeps them: 32 for tiles, 16 for overlays. */
	private final Cache tiles = new Cache(32);
	private final Cache overlays = new Cache(16);
	private int lastSolid = -1;


	/** A colour cache: new colours go to the slots a tile did not use, in turn. */
	static final class Cache {
		final int[] colors;
		int next = 0;

		Cache(int size) {
			colors = new int[size];
		}

		int indexOf(int rgb) {
			for (int i = 0; i < colors.length; i++) {
				if (colors[i] == rgb) {
					return i;
				}
			}
			return -1;
		}

		void add(List<Integer> fresh, boolean[] used) {
			boolean[] taken = used.clone();
			for (int rgb : fresh) {
				int tries = 0;
				while (taken[next] && tries++ < colors.length) {
					next = (next + 1) % colors.length;
				}
				if (tries > colors.length) {
					return;
				}
				colors[next] = rgb;
				taken[next] = true;
				next = (next + 1) % colors.length;
			}
		}
	}

	void encode(ByteArrayOutputStream s, BufferedImage screen, Rectangle area) throws IOException {
		this.screen = screen;
		s.write('J');
		s.write(0);
		RemoteHost.le16(s, 1);
		RemoteHost.le16(s, area.x);
		RemoteHost.le16(s, area.y);
		RemoteHost.le16(s, area.x + area.width);
		RemoteHost.le16(s, area.y + area.height);
		int bandHeight = (256 * 1024 / area.width + 15) & ~0xF;
		for (int top = area.y; top < area.y + area.height; top += bandHeight) {
			int bottom = Math.min(top + bandHeight, area.y + area.height);
			band(s, area.x, area.x + area.width, top, bottom);
		}
	}

	private void band(ByteArrayOutputStream s, int left, int right, int top, int bottom) throws IOException {
		List<Rectangle> tileList = new ArrayList<>();
		for (int y = top; y < bottom; y += 16) {
			for (int x = left; x < right; x += 16) {
				tileList.add(new Rectangle(x, y, Math.min(16, right - x), Math.min(16, bottom - y)));
			}
		}
		List<Rectangle> photos = new ArrayList<>();
		for (Rectangle t : tileList) {
			if (colors(t).size() > 32) {
				photos.add(t);
			}
		}
		BufferedImage decoded = null;
		byte[] jpeg = new byte[0];
		if (!photos.isEmpty()) {
			BufferedImage strip = new BufferedImage(16 * photos.size(), 16, BufferedImage.TYPE_INT_RGB);
			for (int i = 0; i < photos.size(); i++) {
				Rectangle t = photos.get(i);
				strip.getGraphics().drawImage(screen.getSubimage(t.x, t.y, t.width, t.height), 16 * i, 0, null);
			}
			float quality = 0.95f;
			do {
				jpeg = jpeg(strip, quality);
				quality -= 0.1f;
			} while (jpeg.length > 65535 + 65534 && quality > 0.1f);
			decoded = ImageIO.read(new ByteArrayInputStream(jpeg));
		}
		int first = Math.min(jpeg.length, 65535);
		RemoteHost.le16(s, first);
		s.write(jpeg, 0, first);
		if (first == 65535) {
			RemoteHost.le16(s, jpeg.length - first);
			s.write(jpeg, first, jpeg.length - first);
		}
		int slot = 0;
		for (Rectangle t : tileList) {
			Map<Integer, Integer> colors = colors(t);
			if (colors.size() == 1) {
				solid(s, colors.keySet().iterator().next());
			} else if (colors.size() <= 32) {
				palette(s, t, new ArrayList<>(colors.keySet()));
			} else {
				ByteArrayOutputStream exact = new ByteArrayOutputStream();
				overlay(exact, t, decoded, 16 * slot++);
				if (exact.size() == 1) {
					s.write(0xFE);
				} else {
					s.write(0xFF);
					exact.writeTo(s);
				}
			}
		}
	}

	private Map<Integer, Integer> colors(Rectangle t) {
		Map<Integer, Integer> counts = new LinkedHashMap<>();
		for (int y = t.y; y < t.y + t.height; y++) {
			for (int x = t.x; x < t.x + t.width; x++) {
				counts.merge(screen.getRGB(x, y) & 0xFFFFFF, 1, Integer::sum);
			}
		}
		return counts;
	}

	private static byte[] jpeg(BufferedImage image, float quality) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
		ImageWriteParam param = writer.getDefaultWriteParam();
		param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		param.setCompressionQuality(quality);
		try (MemoryCacheImageOutputStream stream = new MemoryCacheImageOutputStream(out)) {
			writer.setOutput(stream);
			writer.write(null, new IIOImage(image, null, null), param);
		}
		writer.dispose();
		return out.toByteArray();
	}

	private static void rgb(ByteArrayOutputStream s, int rgb) {
		s.write(rgb >> 16);
		s.write(rgb >> 8);
		s.write(rgb);
	}

	private void solid(ByteArrayOutputStream s, int rgb) {
		int cached = tiles.indexOf(rgb);
		if (rgb == lastSolid) {
			s.write(0);
		} else if (cached >= 0) {
			s.write(0x81);
			s.write(cached);
		} else {
			s.write(1);
			rgb(s, rgb);
		}
		lastSolid = rgb;
	}

	/** Writes the colours of a list: a bit mask of the new ones, then each colour or cache index. */
	private static void colorList(ByteArrayOutputStream s, List<Integer> colors, Cache cache, List<Integer> fresh, boolean[] used) {
		long mask = 0;
		for (int i = 0; i < colors.size(); i++) {
			if (cache.indexOf(colors.get(i)) < 0) {
				mask |= 1L << i;
			}
		}
		for (int i = 0; i < (colors.size() + 7) / 8; i++) {
			s.write((int) (mask >> (8 * i)));
		}
		for (int rgb : colors) {
			int cached = cache.indexOf(rgb);
			if (cached < 0) {
				rgb(s, rgb);
				fresh.add(rgb);
			} else {
				s.write(cached);
				used[cached] = true;
			}
		}
	}

	private void palette(ByteArrayOutputStream s, Rectangle t, List<Integer> colors) {
		s.write(colors.size());
		List<Integer> fresh = new ArrayList<>();
		boolean[] used = new boolean[32];
		colorList(s, colors, tiles, fresh, used);
		int n = colors.size();
		int bits = n == 2 ? 1 : n <= 4 ? 2 : n <= 8 ? 3 : n <= 16 ? 4 : 5;
		long buffer = 0;
		int count = 0;
		for (int y = t.y; y < t.y + t.height; y++) {
			for (int x = t.x; x < t.x + t.width; x++) {
				buffer |= (long) colors.indexOf(screen.getRGB(x, y) & 0xFFFFFF) << count;
				count += bits;
				while (count >= 8) {
					s.write((int) buffer);
					buffer >>= 8;
					count -= 8;
				}
			}
		}
		if (count > 0) {
			s.write((int) buffer);
		}
		tiles.add(fresh, used);
	}

	/**
	 * The overlay: the (at most 16) most frequent exact colours of the pixels the JPEG got
	 * wrong, as runs (rectangles one pixel high) and single pixels.
	 */
	private void overlay(ByteArrayOutputStream s, Rectangle t, BufferedImage decoded, int slotX) {
		Map<Integer, List<int[]>> wrong = new LinkedHashMap<>();
		for (int y = 0; y < t.height; y++) {
			for (int x = 0; x < t.width; x++) {
				int want = screen.getRGB(t.x + x, t.y + y) & 0xFFFFFF;
				int got = decoded.getRGB(slotX + x, y) & 0xFFFFFF;
				int err = Math.abs((want >> 16) - (got >> 16)) + Math.abs((want >> 8 & 0xFF) - (got >> 8 & 0xFF)) + Math.abs((want & 0xFF) - (got & 0xFF));
				if (err > 24) {
					wrong.computeIfAbsent(want, k -> new ArrayList<>()).add(new int[] { x, y });
				}
			}
		}
		List<Integer> colors = new ArrayList<>(wrong.keySet());
		colors.sort((a, b) -> wrong.get(b).size() - wrong.get(a).size());
		colors = colors.subList(0, Math.min(16, colors.size()));
		s.write(colors.size());
		if (colors.isEmpty()) {
			return;
		}
		List<Integer> fresh = new ArrayList<>();
		boolean[] used = new boolean[16];
		colorList(s, colors, overlays, fresh, used);
		List<List<int[]>> singles = new ArrayList<>();
		List<List<int[]>> runs = new ArrayList<>();
		for (int rgb : colors) {
			List<int[]> one = new ArrayList<>();
			List<int[]> run = new ArrayList<>();
			List<int[]> pixels = wrong.get(rgb);
			for (int i = 0; i < pixels.size();) {
				int j = i + 1;
				while (j < pixels.size() && pixels.get(j)[1] == pixels.get(i)[1] && pixels.get(j)[0] == pixels.get(j - 1)[0] + 1) {
					j++;
				}
				if (j - i == 1 && one.size() < 254) {
					one.add(pixels.get(i));
				} else if (j - i > 1 && run.size() < 254) {
					run.add(new int[] { pixels.get(i)[0], pixels.get(i)[1], j - i });
				}
				i = j;
			}
			singles.add(one);
			runs.add(run);
		}
		for (List<int[]> one : singles) {
			s.write(one.size());
		}
		for (int k = 0; k < 2 * colors.size(); k++) {
			s.write(0);
		}
		for (List<int[]> run : runs) {
			s.write(run.size());
		}
		for (List<int[]> one : singles) {
			for (int[] p : one) {
				s.write(p[1] << 4 | p[0]);
			}
		}
		for (List<int[]> run : runs) {
			for (int[] r : run) {
				s.write(r[2] - 1);
				s.write(r[1] << 4 | r[0]);
			}
		}
		overlays.add(fresh, used);
	}
}
