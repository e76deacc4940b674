package com.obvovia.serialize;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads and writes the body of one entity class: its @Member fields (those of its superclasses
 * included), in the layout that ParserManager describes. Fields without @Member are the client's
 * own and are left alone. Once built it is not changed, so threads share it freely.
 */
public class ClassWrapper {

	private final Class clazz;
	private final Charset charset;
	/** Sorted by member id, the order they are written in. */
	private final List<FieldHolder> fields = new ArrayList<FieldHolder>();
	/** Indexed by member id (0..255). */
	private final FieldHolder[] byId = new FieldHolder[256];

	ClassWrapper(Class clazz, Charset charset) {
		this.clazz = clazz;
		this.charset = charset;
		for (Class c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.getAnnotation(Member.class) == null) {
					continue;
				}
				FieldHolder holder;
				try {
					holder = new FieldHolder(clazz, field);
				} catch (NoSuchMethodException e) {
					throw new ParserInitializeException(e);
				}
				fields.add(holder);
				byId[holder.getMemberAnnotationId() & 0xFF] = holder;
			}
		}
		Collections.sort(fields, new Comparator<FieldHolder>() {
			@Override
			public int compare(FieldHolder a, FieldHolder b) {
				return (a.getMemberAnnotationId() & 0xFF) - (b.getMemberAnnotationId() & 0xFF);
			}
		});
	}

	public Class getWrappedClass() {
		return clazz;
	}

	List<FieldHolder> getFields() {
		return fields;
	}

	/**
	 * Fills target from the stream, or a new instance when target is null, and returns it.
	 */
	public Object read(DataInputStream dis, Object target) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException {
		Object object = target != null ? target : clazz.newInstance();
		int id;
		while ((id = dis.readUnsignedByte()) != 0) {
			FieldHolder holder = byId[id];
			if (holder == null) {
				throw new IOException("unknown member id " + id + " in " + clazz.getName());
			}
			Object value;
			if (List.class.isAssignableFrom(holder.getFieldType())) {
				int size = dis.readInt();
				// Grows as the elements come: a size past the message's end fails there (EOF).
				List list = new ArrayList();
				for (int i = 0; i < size; i++) {
					list.add(readValue(dis, holder));
				}
				value = list;
			} else {
				value = readValue(dis, holder);
			}
			holder.setValue(object, value);
		}
		return object;
	}

	/**
	 * Writes the non-null members of object, then the closing 0.
	 */
	public void write(DataOutputStream dos, Object object) throws IOException {
		for (FieldHolder holder : fields) {
			Object value;
			try {
				value = holder.getValue(object);
			} catch (IllegalAccessException e) {
				throw new IllegalArgumentException("can't read " + holder.getField(), e);
			} catch (InvocationTargetException e) {
				throw new IllegalArgumentException("can't read " + holder.getField(), e.getCause());
			}
			if (value == null) {
				continue;
			}
			dos.writeByte(holder.getMemberAnnotationId());
			if (value instanceof List) {
				List list = (List) value;
				dos.writeInt(list.size());
				for (Object element : list) {
					writeValue(dos, holder, element);
				}
			} else {
				writeValue(dos, holder, value);
			}
		}
		dos.writeByte(0);
	}

	private Object readValue(DataInputStream dis, FieldHolder holder) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException {
		Class type = holder.getType();
		if (type == int.class || type == Integer.class) {
			return dis.readInt();
		} else if (type == long.class || type == Long.class) {
			return dis.readLong();
		} else if (type == float.class || type == Float.class) {
			return dis.readFloat();
		} else if (type == double.class || type == Double.class) {
			return dis.readDouble();
		} else if (type == boolean.class || type == Boolean.class) {
			return dis.readBoolean();
		} else if (type == short.class || type == Short.class) {
			return dis.readShort();
		} else if (type == byte.class || type == Byte.class) {
			return dis.readByte();
		} else if (type == String.class) {
			// Read in pieces as the bytes come, so a length past the message's end fails there (EOF)
			// rather than in one array of that length.
			int length = dis.readInt();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] piece = new byte[Math.min(length, 4096)];
			while (bytes.size() < length) {
				int read = dis.read(piece, 0, Math.min(piece.length, length - bytes.size()));
				if (read < 0) {
					throw new EOFException();
				}
				bytes.write(piece, 0, read);
			}
			return new String(bytes.toByteArray(), charset);
		} else if (type.isEnum()) {
			return type.getEnumConstants()[dis.readUnsignedByte()];
		} else {
			return holder.classWrapper.read(dis, null);
		}
	}

	private void writeValue(DataOutputStream dos, FieldHolder holder, Object value) throws IOException {
		Class type = holder.getType();
		if (type == int.class || type == Integer.class) {
			dos.writeInt((Integer) value);
		} else if (type == long.class || type == Long.class) {
			dos.writeLong((Long) value);
		} else if (type == float.class || type == Float.class) {
			dos.writeFloat((Float) value);
		} else if (type == double.class || type == Double.class) {
			dos.writeDouble((Double) value);
		} else if (type == boolean.class || type == Boolean.class) {
			dos.writeBoolean((Boolean) value);
		} else if (type == short.class || type == Short.class) {
			dos.writeShort((Short) value);
		} else if (type == byte.class || type == Byte.class) {
			dos.writeByte((Byte) value);
		} else if (type == String.class) {
			byte[] bytes = ((String) value).getBytes(charset);
			dos.writeInt(bytes.length);
			dos.write(bytes);
		} else if (type.isEnum()) {
			dos.writeByte(((Enum) value).ordinal());
		} else {
			holder.classWrapper.write(dos, value);
		}
	}

	/**
	 * True for the Member types written as a nested entity's body.
	 */
	static boolean isEntity(Class type) {
		return !(type.isPrimitive() || type.isEnum() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class);
	}
}
