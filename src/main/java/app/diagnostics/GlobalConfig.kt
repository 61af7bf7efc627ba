package app.diagnostics

/** The logger's configuration that a [CallbackBase] listener is built from; [DeviceInfo] is one. */
interface GlobalConfig
