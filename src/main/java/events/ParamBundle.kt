package events

// Stand-in for the library parameter holder whose values ForwardingWrapper copies.
class ParamBundle(@JvmField val values: Map<*, *>)
