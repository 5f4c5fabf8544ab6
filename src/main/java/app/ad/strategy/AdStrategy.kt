/*
 * Marker type for result-collecting strategies; adds nothing to AdRequestListener.
 */
package app.ad.strategy

interface AdStrategy: AdRequestListener
