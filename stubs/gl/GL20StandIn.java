package gl;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the renderer (OpenGL ES 2.0), which can't run here: it draws nothing. Shaders
 * compile and programs link, each create or gen call hands out a fresh id, framebuffers are
 * complete, and every other call answers 0, false or "".
 */
public class GL20StandIn {
	public static GL20 create() {
		final AtomicInteger ids = new AtomicInteger();
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
						int pname = (Integer) args[1];
						((IntBuffer) args[2]).put(((IntBuffer) args[2]).position(),
								pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
						return null;
					}
					if (name.startsWith("glGen") && args != null && args.length > 1 && args[1] instanceof Buffer) {
						IntBuffer buffer = (IntBuffer) args[1];
						for (int i = 0; i < (Integer) args[0]; i++) buffer.put(buffer.position() + i, ids.incrementAndGet());
						return null;
					}
					if (name.startsWith("glCreate") || (name.startsWith("glGen") && method.getReturnType() == int.class))
						return ids.incrementAndGet();
					if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
					if (name.equals("glGetString")) return "stand-in";
					Class<?> type = method.getReturnType();
					if (type == int.class) return 0;
					if (type == boolean.class) return false;
					if (type == float.class) return 0f;
					if (type == String.class) return "";
					return null;
				});
	}
}
