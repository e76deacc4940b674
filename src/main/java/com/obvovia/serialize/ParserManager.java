package com.obvovia.serialize;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Binary marshaling of @Entity classes. Byte layout (numbers big-endian, as DataOutputStream
 * writes them; no other framing):
 * <pre>
 * message = int entityId, body             read(DataInputStream), write(Class, DataOutputStream, Object)
 * body    = { byte memberId, value } byte 0 members in ascending id order; a null member is left out,
 *                                           so member ids run 1..255 and 0 closes the body
 * value, by the Member's type:
 *   int, Integer      int        long, Long       long       float, Float   float
 *   double, Double    double     short, Short     short      byte, Byte     byte
 *   boolean, Boolean  byte 0/1   String           int n, n bytes of the config's charset
 *   enum              unsigned byte ordinal
 *   other class       a nested entity's body (its @Entity id is not written)
 *   a field declared as a List holds values of the Member's type: int n, n values
 * </pre>
 * getParser(Class).read/write handle a bare body. Reading an id that no initialized class carries,
 * or a member id the class does not have, throws IOException, because the rest of the stream can
 * no longer be followed. Using a class that was not initialized throws ParserInitializeException.
 * One instance serves any number of threads: classes are prepared under a lock and published
 * complete; reading and writing share no state.
 */
public class ParserManager {

	private final MarshalingConfig config;
	private Charset charset;
	private final Map<Class, ClassWrapper> wrappers = new ConcurrentHashMap<Class, ClassWrapper>();
	private final Map<Integer, ClassWrapper> entities = new ConcurrentHashMap<Integer, ClassWrapper>();

	public ParserManager(MarshalingConfig config) {
		this.config = config;
	}

	public synchronized void initialize() {
		charset = Charset.forName(config.getCharset());
	}

	/**
	 * Prepares clazz and the nested entity classes its members name. A class already prepared is
	 * left as it is.
	 */
	public synchronized void initializeClass(Class clazz) {
		if (charset == null) {
			throw new ParserInitializeException("ParserManager is not initialized, call initialize() first");
		}
		if (wrappers.containsKey(clazz)) {
			return;
		}
		Map<Class, ClassWrapper> prepared = new HashMap<Class, ClassWrapper>();
		prepare(clazz, prepared);
		for (ClassWrapper wrapper : prepared.values()) {
			Class c = wrapper.getWrappedClass();
			wrappers.put(c, wrapper);
			Entity entity = (Entity) c.getAnnotation(Entity.class);
			if (entity != null && entity.id() != 0) {
				entities.put(entity.id(), wrapper);
			}
		}
	}

	private ClassWrapper prepare(Class clazz, Map<Class, ClassWrapper> prepared) {
		ClassWrapper wrapper = wrappers.get(clazz);
		if (wrapper == null) {
			wrapper = prepared.get(clazz);
		}
		if (wrapper != null) {
			return wrapper;
		}
		wrapper = new ClassWrapper(clazz, charset);
		prepared.put(clazz, wrapper);
		for (FieldHolder holder : wrapper.getFields()) {
			if (ClassWrapper.isEntity(holder.getType())) {
				holder.classWrapper = prepare(holder.getType(), prepared);
			}
		}
		return wrapper;
	}

	public ClassWrapper getParser(Class clazz) {
		ClassWrapper wrapper = wrappers.get(clazz);
		if (wrapper == null) {
			throw new ParserInitializeException(clazz + " is not initialized");
		}
		return wrapper;
	}

	/**
	 * Reads one message: its entity id picks the class.
	 */
	public Object read(DataInputStream dis) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException {
		int id = dis.readInt();
		ClassWrapper wrapper = entities.get(id);
		if (wrapper == null) {
			throw new IOException("unknown entity id " + id);
		}
		return wrapper.read(dis, null);
	}

	/**
	 * Writes value as one message of clazz. The caller flushes the stream.
	 */
	public void write(Class clazz, DataOutputStream dos, Object value) throws IOException {
		ClassWrapper wrapper = getParser(clazz);
		Entity entity = (Entity) clazz.getAnnotation(Entity.class);
		dos.writeInt(entity != null ? entity.id() : 0);
		wrapper.write(dos, value);
	}
}
