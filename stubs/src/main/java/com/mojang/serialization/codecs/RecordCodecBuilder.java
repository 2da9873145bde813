// Stand-in for the host (DataFixerUpper): a record codec, one JSON member a field.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
	public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
		return builder.apply(new Instance<>());
	}

	private void write(JsonObject json, O value) {
		json.add(field.name(), field.codec().encode(getter.apply(value)));
	}

	private F read(JsonElement json) {
		JsonElement member = json.getAsJsonObject().get(field.name());
		if (member == null) {
			throw new IllegalArgumentException("No key " + field.name() + " in " + json);
		}
		return field.codec().decode(member);
	}

	public static final class Instance<O> {
		/**
		 * Only a four-field group exists here; DFU's Instance.group takes one to sixteen fields.
		 */
		public <A, B, C, D> Products4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
				RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
			return new Products4<>(a, b, c, d);
		}
	}

	public record Products4<O, A, B, C, D>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
			RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
		public Codec<O> apply(Instance<O> instance, Function4<A, B, C, D, O> constructor) {
			return Codec.of(value -> {
				JsonObject json = new JsonObject();
				a.write(json, value);
				b.write(json, value);
				c.write(json, value);
				d.write(json, value);
				return json;
			}, json -> constructor.apply(a.read(json), b.read(json), c.read(json), d.read(json)));
		}
	}
}
