/*
 * Gson serializer and deserializer for CustomTemplate values that keep track of each value's
 * concrete class. serialize wraps the object in a JSON object that holds its runtime class name
 * under CLASSNAME and its serialized fields under INSTANCE. deserialize loads that class by name,
 * rejects any class that does not implement CustomTemplate, and then deserializes INSTANCE as that
 * class, so the subclass is restored and not just the declared interface type.
 */
package com.belsatro.pathbuilder.fileManagement.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomTemplate;

import java.lang.reflect.Type;

public class CustomTraitAdapter implements JsonSerializer<CustomTemplate>, JsonDeserializer<CustomTemplate> {

	private static final String CLASSNAME = "CLASSNAME";
	private static final String INSTANCE = "INSTANCE";

	@Override
	public JsonElement serialize(CustomTemplate src,
			Type arg1, JsonSerializationContext context) {

		// Setting Type would cause infinite recursion,
		// so it just uses the Object
		JsonObject data = new JsonObject();
		data.addProperty(CLASSNAME, src.getClass().getName());
		data.add(INSTANCE, context.serialize(src));
		return data;
	}

	@Override
	public CustomTemplate deserialize(JsonElement elem, Type t,
			JsonDeserializationContext context)
			throws JsonParseException {
		JsonObject data = elem.getAsJsonObject();
		Class<?> clazz = null;
		String name = ((JsonPrimitive) data.get(CLASSNAME)).getAsString();
		try {
			// A stored class name that cannot be loaded is reported to Gson as a
			// JsonParseException with the loader's message.
			clazz = Class.forName(name);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new JsonParseException(e.getMessage());
		}
		// only template classes may be instantiated from the stored class name
		if (!CustomTemplate.class.isAssignableFrom(clazz)) {
			throw new JsonParseException("Not a CustomTemplate: " + name);
		}

		// The INSTANCE fields are read against the loaded concrete class, not against the
		// CustomTemplate type that Gson asked for.
		return context.deserialize(data.get(INSTANCE), clazz);
	}
}
