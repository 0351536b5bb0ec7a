// Stand-in for CameraX's UseCaseConfig (shrunk name w.z0_2).
package w

interface z0_2 : h0_2
