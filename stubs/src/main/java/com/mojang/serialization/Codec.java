// Stand-in for the host (DataFixerUpper): value to JSON and back; a failed decode throws.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.function.Function;

public interface Codec<A> {
	Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);
	Codec<Boolean> BOOL = of(JsonPrimitive::new, json -> {
		if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isBoolean()) {
			throw new IllegalArgumentException("Not a boolean: " + json);
		}
		return json.getAsBoolean();
	});
	Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);

	JsonElement encode(A value);

	A decode(JsonElement json);

	static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
		return new Codec<>() {
			@Override
			public JsonElement encode(A value) {
				return encoder.apply(value);
			}

			@Override
			public A decode(JsonElement json) {
				// Real DFU codecs return a DataResult error instead of throwing.
				try {
					return decoder.apply(json);
				} catch (RuntimeException exception) {
					throw exception instanceof IllegalArgumentException ? exception : new IllegalArgumentException(exception);
				}
			}
		};
	}

	/**
	 * Only decoding checks the range here; DFU's intRange checks encoding too.
	 */
	static Codec<Integer> intRange(int min, int max) {
		return INT.xmap(value -> {
			if (value < min || value > max) {
				throw new IllegalArgumentException("Value " + value + " outside of range [" + min + ":" + max + "]");
			}
			return value;
		}, Function.identity());
	}

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return of(value -> encode(from.apply(value)), json -> to.apply(decode(json)));
	}

	default MapCodec<A> fieldOf(String name) {
		return new MapCodec<>(name, this);
	}
}
