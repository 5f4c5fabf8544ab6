package app.booster.accessibility

/**
 * Hook a ServiceState can hand its events to; nothing is called on it yet.
 */
interface ServiceCallback
