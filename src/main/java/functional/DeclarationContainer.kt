package functional

/** Something that declares functions and properties (a class or a file facade). */
interface DeclarationContainer
