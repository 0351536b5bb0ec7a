package app.json

import com.google.gson.reflect.TypeToken

/**
 * A TypeToken whose subclass names the full generic type, kept at runtime for Gson.
 */
abstract class BaseTypeToken<T> : TypeToken<T>()
