package config

/** A config read as a key-value map (ModelMapper kind 4 wraps the parsed map in it). */
class ConfigMap(map: Map<String, Any>) : Map<String, Any> by map
