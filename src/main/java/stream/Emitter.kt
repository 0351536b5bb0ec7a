package stream

/**
 * What a FileSaver reports its result to; the concrete one is source.CreateSource.SourceEmitter.
 */
interface Emitter
