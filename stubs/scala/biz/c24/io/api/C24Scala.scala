/*
 * Stand-in for the imported data binding API (biz.c24.io.api), which no registry serves; see README.
 */
package biz.c24.io.api

import java.io.{File, OutputStream}

import biz.c24.io.api.data.{ComplexDataObject, SimpleDataObject, ValidationManager}
import biz.c24.io.api.transform.Transform

/**
 * Implicits for Scala callers: ensureValid, transformUsing and write on a data object, and the
 * `->` chain, each step run on the result of the one before:
 * `file -> reader -> validationManager -> transform -> writer -> outputStream`.
 */
object C24Scala {

  implicit class C24Source(file: File) {
    def ->[T](reader: C24.C24Reader[T]): T = reader.from(file)
  }

  implicit class C24Object[T <: ComplexDataObject](obj: T) {
    /** Validates the object and gives it back, as the same type. */
    def ensureValid: T = {
      C24.validate(obj)
      obj
    }

    def transformUsing(transform: Transform): ComplexDataObject =
      C24.transform(obj, transform).asInstanceOf[ComplexDataObject]

    def write: C24.C24Writer = C24.write(obj)

    def ->(validator: ValidationManager): T = {
      validator.validateByException(obj)
      obj
    }

    def ->(transform: Transform): ComplexDataObject = transformUsing(transform)

    /** A writer of this object in the writer's format. */
    def ->(writer: C24.C24Writer): C24.C24Writer = C24.write(obj).as(writer.getFormat)
  }

  implicit class C24View(obj: SimpleDataObject) {
    /** A writer of this SDO (through its CDO) in the writer's format. */
    def ->(writer: C24.C24Writer): C24.C24Writer = C24.write(obj).as(writer.getFormat)
  }

  implicit class C24Target(writer: C24.C24Writer) {
    def ->(out: OutputStream): Unit = writer.to(out)
  }
}
